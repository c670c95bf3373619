/*
 * Dagger factory that makes a GetAuthTokenUseCase from a single AddressRepository provider. get()
 * reads the provider and wraps the result through newInstance, building a new use case on every
 * call.
 */
package app.di.factories2;

import javax.inject.Provider;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;

public final class ProviderFactory implements Factory<GetAuthTokenUseCase> {
  private final Provider<AddressRepository> provider;

  public ProviderFactory(Provider<AddressRepository> provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(Provider<AddressRepository> provider) {
    return new ProviderFactory(provider);
  }

  public static GetAuthTokenUseCase newInstance(AddressRepository x) {
    return new GetAuthTokenUseCase(x);
  }

  @Override
  public GetAuthTokenUseCase get() {
    return newInstance(provider.get());
  }
}
