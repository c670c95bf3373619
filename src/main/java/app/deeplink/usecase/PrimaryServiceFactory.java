/*
 * Builds a GetDeeplinkUrlUseCase for Dagger from an AddressRepository. Each get call reads the
 * repository from the provider and hands it to newInstance, which creates the use case. create
 * offers a static way to build the factory.
 */
package app.deeplink.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.data.repository.AddressRepository;

public final class PrimaryServiceFactory implements Factory<GetDeeplinkUrlUseCase> {
  private final Provider<AddressRepository> repositoryProvider;

  public PrimaryServiceFactory(Provider<AddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDeeplinkUrlUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static PrimaryServiceFactory create(Provider<AddressRepository> repositoryProvider) {
    return new PrimaryServiceFactory(repositoryProvider);
  }

  public static GetDeeplinkUrlUseCase newInstance(AddressRepository repository) {
    return new GetDeeplinkUrlUseCase(repository);
  }
}
