/*
 * Produces an UpdateFlagUseCase around an AddressRepository, either from the held provider in
 * get() or from a repository passed to the static newInstance().
 */
package app.home;

import dagger.internal.Factory;
import app.data.repository.AddressRepository;

import javax.inject.Provider;

public final class SingleDepFactoryB implements Factory<UpdateFlagUseCase> {
  private final Provider<AddressRepository> contextProvider;

  public SingleDepFactoryB(Provider<AddressRepository> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SingleDepFactoryB create(Provider<AddressRepository> contextProvider) {
    return new SingleDepFactoryB(contextProvider);
  }

  public static UpdateFlagUseCase newInstance(AddressRepository repository) {
    return new UpdateFlagUseCase(repository);
  }

  @Override
  public UpdateFlagUseCase get() {
    // The repository is resolved per call, and a new use case is returned each time.
    return newInstance(contextProvider.get());
  }
}
