/*
 * Produces an UpdateFlagUseCase backed by an AddressRepository, either lazily through get() on the
 * held provider or directly through the static newInstance().
 */
package app.di.providers;

import dagger.internal.Factory;
import app.data.repository.AddressRepository;

import javax.inject.Provider;

public final class SecondSingleDepFactory implements Factory<UpdateFlagUseCase> {
  private final Provider<AddressRepository> contextProvider;

  public SecondSingleDepFactory(Provider<AddressRepository> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SecondSingleDepFactory create(Provider<AddressRepository> contextProvider) {
    return new SecondSingleDepFactory(contextProvider);
  }

  public static UpdateFlagUseCase newInstance(AddressRepository repository) {
    return new UpdateFlagUseCase(repository);
  }

  @Override
  public UpdateFlagUseCase get() {
    // The repository is resolved on each call and wrapped in a new use case, so no instance is
    // reused.
    return newInstance(contextProvider.get());
  }
}
