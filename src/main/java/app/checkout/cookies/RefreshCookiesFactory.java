/*
 * Supplies RefreshCookiesUseCase objects through Dagger's Factory interface from four providers:
 * an address repository and three use cases for common local data, the country header and the
 * consumer. The providers are stored once at construction. Every get call resolves each of them
 * and hands the results to newInstance, which calls the use case constructor.
 */
package app.checkout.cookies;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshCookiesFactory implements Factory<RefreshCookiesUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  private final Provider<GetCommonDataLocalUseCase> getSessionkeyLocalUseCaseProvider;

  private final Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

  private final Provider<GetConsumerUseCase> getConsumerUseCaseProvider;

  public RefreshCookiesFactory(Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCommonDataLocalUseCase> getSessionkeyLocalUseCaseProvider,
      Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider,
      Provider<GetConsumerUseCase> getConsumerUseCaseProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
    this.getSessionkeyLocalUseCaseProvider = getSessionkeyLocalUseCaseProvider;
    this.getCountryHeaderUseCaseProvider = getCountryHeaderUseCaseProvider;
    this.getConsumerUseCaseProvider = getConsumerUseCaseProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static RefreshCookiesFactory create(Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCommonDataLocalUseCase> getSessionkeyLocalUseCaseProvider,
      Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider,
      Provider<GetConsumerUseCase> getConsumerUseCaseProvider) {
    return new RefreshCookiesFactory(repositoryCommonProvider, getSessionkeyLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider);
  }

  /**
   * Parameter order follows the RefreshCookiesUseCase constructor: repository, common local data,
   * country header, then consumer.
   */
  public static RefreshCookiesUseCase newInstance(AddressRepository repositoryCommon,
      GetCommonDataLocalUseCase getSessionkeyLocalUseCase,
      GetCountryHeaderUseCase getCountryHeaderUseCase, GetConsumerUseCase getConsumerUseCase) {
    return new RefreshCookiesUseCase(repositoryCommon, getSessionkeyLocalUseCase, getCountryHeaderUseCase, getConsumerUseCase);
  }

  @Override
  public RefreshCookiesUseCase get() {
    // A new RefreshCookiesUseCase is created on every call and nothing here caches it. If any
    // provider throws, the exception reaches the caller.
    return newInstance(repositoryCommonProvider.get(), getSessionkeyLocalUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getConsumerUseCaseProvider.get());
  }
}
