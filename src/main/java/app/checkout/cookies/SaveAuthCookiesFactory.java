/*
 * Creates SaveAuthCookiesUseCase objects through Dagger's Factory interface from an address
 * repository provider and a SaveCheckoutCookiesDomainUseCase provider. On each get call both
 * providers are resolved, repository first, and passed to newInstance.
 * SaveCheckoutCookiesDomainFactory in this package builds that second dependency type from an
 * address repository.
 */
package app.checkout.cookies;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveAuthCookiesFactory implements Factory<SaveAuthCookiesUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  private final Provider<SaveCheckoutCookiesDomainUseCase> saveCheckoutCookiesDomainProvider;

  public SaveAuthCookiesFactory(Provider<AddressRepository> repositoryCommonProvider,
      Provider<SaveCheckoutCookiesDomainUseCase> saveCheckoutCookiesDomainProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
    this.saveCheckoutCookiesDomainProvider = saveCheckoutCookiesDomainProvider;
  }

  public static SaveAuthCookiesFactory create(Provider<AddressRepository> repositoryCommonProvider,
      Provider<SaveCheckoutCookiesDomainUseCase> saveCheckoutCookiesDomainProvider) {
    return new SaveAuthCookiesFactory(repositoryCommonProvider, saveCheckoutCookiesDomainProvider);
  }

  public static SaveAuthCookiesUseCase newInstance(AddressRepository repositoryCommon,
      SaveCheckoutCookiesDomainUseCase saveCheckoutCookiesDomain) {
    return new SaveAuthCookiesUseCase(repositoryCommon, saveCheckoutCookiesDomain);
  }

  @Override
  public SaveAuthCookiesUseCase get() {
    // Each call yields a fresh use case and nothing is cached between calls, so any sharing
    // depends on how the providers are bound.
    return newInstance(repositoryCommonProvider.get(), saveCheckoutCookiesDomainProvider.get());
  }
}
