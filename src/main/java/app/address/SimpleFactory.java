/*
 * Builds ClearCacheUseCase objects for Dagger from a single address repository provider. Each
 * get() asks that provider once and wraps the result in a new ClearCacheUseCase.
 */
package app.address;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleFactory implements Factory<ClearCacheUseCase> {
  private final Provider<AddressRepository> delegateProvider;

  public SimpleFactory(Provider<AddressRepository> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  public static SimpleFactory create(Provider<AddressRepository> delegateProvider) {
    return new SimpleFactory(delegateProvider);
  }

  public static ClearCacheUseCase newInstance(AddressRepository delegate) {
    return new ClearCacheUseCase(delegate);
  }

  @Override
  public ClearCacheUseCase get() {
    return newInstance(delegateProvider.get());
  }
}
