/*
 * Builds a new GetSellerStrictlyLocalUseCase around the AddressRepository taken from the held
 * provider each time get runs. newInstance does the same with a repository already in hand, and
 * create only wraps the constructor.
 */
package app.inject.session;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthStateFactory implements Factory<GetSellerStrictlyLocalUseCase> {
  private final Provider<AddressRepository> configProvider;

  public AuthStateFactory(Provider<AddressRepository> configProvider) {
    this.configProvider = configProvider;
  }

  public static AuthStateFactory create(Provider<AddressRepository> configProvider) {
    return new AuthStateFactory(configProvider);
  }

  public static GetSellerStrictlyLocalUseCase newInstance(AddressRepository config) {
    return new GetSellerStrictlyLocalUseCase(config);
  }

  @Override
  public GetSellerStrictlyLocalUseCase get() {
    GetSellerStrictlyLocalUseCase instance = newInstance(configProvider.get());
    return instance;
  }
}
