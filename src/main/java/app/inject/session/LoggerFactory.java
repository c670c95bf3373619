/*
 * Produces a SaveSellerLocalUseCase around the AddressRepository from its provider, new on each
 * get. Both WorkspaceFactory and SessionFactory in this package take a provider of this type, and
 * their get methods resolve it as an argument before their own use case is constructed.
 */
package app.inject.session;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggerFactory implements Factory<SaveSellerLocalUseCase> {
  private final Provider<AddressRepository> configProvider;

  public LoggerFactory(Provider<AddressRepository> configProvider) {
    this.configProvider = configProvider;
  }

  public static LoggerFactory create(Provider<AddressRepository> configProvider) {
    return new LoggerFactory(configProvider);
  }

  public static SaveSellerLocalUseCase newInstance(AddressRepository config) {
    return new SaveSellerLocalUseCase(config);
  }

  @Override
  public SaveSellerLocalUseCase get() {
    SaveSellerLocalUseCase instance = newInstance(configProvider.get());
    return instance;
  }
}
