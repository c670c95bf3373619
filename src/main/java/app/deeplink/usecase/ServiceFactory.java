/*
 * Builds a SaveValueUseCase for Dagger from an AddressRepository. get resolves the repository on
 * each call and newInstance constructs the use case around it. create is the static route to a
 * factory instance.
 */
package app.deeplink.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.data.repository.AddressRepository;

public final class ServiceFactory implements Factory<SaveValueUseCase> {
  private final Provider<AddressRepository> repositoryProvider;

  public ServiceFactory(Provider<AddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveValueUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ServiceFactory create(Provider<AddressRepository> repositoryProvider) {
    return new ServiceFactory(repositoryProvider);
  }

  public static SaveValueUseCase newInstance(AddressRepository repository) {
    return new SaveValueUseCase(repository);
  }
}
