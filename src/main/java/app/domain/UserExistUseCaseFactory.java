package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Assembles UserExistUseCase objects from an AddressRepository, a GetCountryHeaderUseCase and a
 * GetConsumerUseCase, in the same order as GetContestsUseCaseFactory. The providers are only
 * stored at construction and are resolved in get, which forwards the results through newInstance.
 */
public final class UserExistUseCaseFactory implements Factory<UserExistUseCase> {
  private final Provider<AddressRepository> appProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderProvider;

  private final Provider<GetConsumerUseCase> consumerProvider;

  /**
   * This order is shared with create, newInstance and the UserExistUseCase constructor, so a
   * change here must be mirrored in each of them.
   */
  public UserExistUseCaseFactory(Provider<AddressRepository> appProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider, Provider<GetConsumerUseCase> consumerProvider) {
    this.appProvider = appProvider;
    this.countryHeaderProvider = countryHeaderProvider;
    this.consumerProvider = consumerProvider;
  }

  public static UserExistUseCaseFactory create(Provider<AddressRepository> appProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider, Provider<GetConsumerUseCase> consumerProvider) {
    return new UserExistUseCaseFactory(appProvider, countryHeaderProvider, consumerProvider);
  }

  public static UserExistUseCase newInstance(AddressRepository addressRepository,
      GetCountryHeaderUseCase getCountryHeaderUseCase, GetConsumerUseCase getConsumerUseCase) {
      return new UserExistUseCase(addressRepository, getCountryHeaderUseCase, getConsumerUseCase);
  }

  @Override
  public UserExistUseCase get() {
    // All three providers are resolved on every call, repository first, and a fresh use case is
    // returned.
    return newInstance(appProvider.get(), countryHeaderProvider.get(), consumerProvider.get());
  }
}
