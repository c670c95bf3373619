/*
 * Creates SaveCheckoutCookiesDomainUseCase objects through Dagger's Factory interface from a
 * single address repository provider. get resolves that provider and passes the repository to
 * newInstance, which calls the use case constructor.
 */
package app.checkout.cookies;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveCheckoutCookiesDomainFactory implements Factory<SaveCheckoutCookiesDomainUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  public SaveCheckoutCookiesDomainFactory(Provider<AddressRepository> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  public static SaveCheckoutCookiesDomainFactory create(Provider<AddressRepository> repositoryCommonProvider) {
    return new SaveCheckoutCookiesDomainFactory(repositoryCommonProvider);
  }

  public static SaveCheckoutCookiesDomainUseCase newInstance(AddressRepository repositoryCommon) {
    return new SaveCheckoutCookiesDomainUseCase(repositoryCommon);
  }

  @Override
  public SaveCheckoutCookiesDomainUseCase get() {
    // A new use case is built on each call, while the repository is whatever instance the provider
    // returns.
    return newInstance(repositoryCommonProvider.get());
  }
}
