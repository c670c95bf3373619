/*
 * Produces a RemoveSellerLocalUseCase wrapping the AddressRepository from its provider, freshly
 * built on each get. WorkspaceFactory in this package takes a provider of this same type, so a
 * change to this constructor also affects what GetSellerUseCase receives.
 */
package app.inject.session;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheFactory implements Factory<RemoveSellerLocalUseCase> {
  private final Provider<AddressRepository> configProvider;

  public CacheFactory(Provider<AddressRepository> configProvider) {
    this.configProvider = configProvider;
  }

  public static CacheFactory create(Provider<AddressRepository> configProvider) {
    return new CacheFactory(configProvider);
  }

  public static RemoveSellerLocalUseCase newInstance(AddressRepository config) {
    return new RemoveSellerLocalUseCase(config);
  }

  @Override
  public RemoveSellerLocalUseCase get() {
    RemoveSellerLocalUseCase instance = newInstance(configProvider.get());
    return instance;
  }
}
