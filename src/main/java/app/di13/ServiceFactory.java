/*
 * Builds SendVtexEventUseCase objects for Dagger from five dependencies. The constructor or create
 * stores one Provider per dependency. get pulls one value from each provider and hands them to
 * newInstance, which passes them by position to the SendVtexEventUseCase constructor. No instance
 * is cached here, so each get call returns a new SendVtexEventUseCase.
 */
package app.di13;

import dagger.internal.Factory;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.user.GetFullUserLocalUseCase;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<SendVtexEventUseCase> {
  /**
   * Yields the AddressRepository that is passed first to SendVtexEventUseCase.
   */
  private final Provider<AddressRepository> commonDataRepositoryProvider;

  private final Provider<GetConsumerUseCase> getConsumerUseCaseProvider;

  private final Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider;

  private final Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider;

  public ServiceFactory(Provider<AddressRepository> commonDataRepositoryProvider,
       Provider<GetConsumerUseCase> getConsumerUseCaseProvider,
       Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider,
       Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider,
       Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider) {
    this.commonDataRepositoryProvider = commonDataRepositoryProvider;
    this.getConsumerUseCaseProvider = getConsumerUseCaseProvider;
    this.getCountryHeaderUseCaseProvider = getCountryHeaderUseCaseProvider;
    this.getCommonDataLocalUseCaseProvider = getCommonDataLocalUseCaseProvider;
    this.getFullUserLocalUseCaseProvider = getFullUserLocalUseCaseProvider;
  }

  /**
   * Static entry point with the same argument order as the constructor; it only calls the
   * constructor.
   */
  public static ServiceFactory create(Provider<AddressRepository> commonDataRepositoryProvider,
      Provider<GetConsumerUseCase> getConsumerUseCaseProvider,
      Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider,
      Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider) {
    return new ServiceFactory(commonDataRepositoryProvider, getConsumerUseCaseProvider, getCountryHeaderUseCaseProvider, getCommonDataLocalUseCaseProvider, getFullUserLocalUseCaseProvider);
  }

  /**
   * Lets callers that already hold all five dependencies build the use case without providers. The
   * argument order must match the SendVtexEventUseCase constructor, since the values are passed by
   * position.
   */
  public static SendVtexEventUseCase newInstance(AddressRepository commonDataRepository,
      GetConsumerUseCase getConsumerUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase,
      GetCommonDataLocalUseCase getCommonDataLocalUseCase,
      GetFullUserLocalUseCase getFullUserLocalUseCase) {
    return new SendVtexEventUseCase(commonDataRepository, getConsumerUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase, getFullUserLocalUseCase);
  }

  @Override
  public SendVtexEventUseCase get() {
    // Calls each provider's get in field order on every call, so whatever a provider returns,
    // shared or new, goes straight into a new use case.
    return newInstance(commonDataRepositoryProvider.get(), getConsumerUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getCommonDataLocalUseCaseProvider.get(), getFullUserLocalUseCaseProvider.get());
  }
}
