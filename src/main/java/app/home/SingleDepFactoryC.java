/*
 * Produces a CheckFlagUseCase around an AddressRepository, either by resolving the held provider
 * in get() or from a repository passed to the static newInstance().
 */
package app.home;

import dagger.internal.Factory;
import app.data.repository.AddressRepository;

import javax.inject.Provider;

public final class SingleDepFactoryC implements Factory<CheckFlagUseCase> {
  private final Provider<AddressRepository> contextProvider;

  public SingleDepFactoryC(Provider<AddressRepository> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SingleDepFactoryC create(Provider<AddressRepository> contextProvider) {
    return new SingleDepFactoryC(contextProvider);
  }

  public static CheckFlagUseCase newInstance(AddressRepository repository) {
    return new CheckFlagUseCase(repository);
  }

  @Override
  public CheckFlagUseCase get() {
    // Every call builds a new CheckFlagUseCase from the provider's current repository, and nothing
    // is cached.
    return newInstance(contextProvider.get());
  }
}
