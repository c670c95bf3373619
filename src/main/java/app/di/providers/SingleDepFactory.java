/*
 * Produces a GetAvailabilityUseCase around an AddressRepository. The repository is either resolved
 * from the held provider when get() runs or passed straight to the static newInstance().
 */
package app.di.providers;

import dagger.internal.Factory;
import app.data.repository.AddressRepository;

import javax.inject.Provider;

public final class SingleDepFactory implements Factory<GetAvailabilityUseCase> {
  private final Provider<AddressRepository> contextProvider;

  public SingleDepFactory(Provider<AddressRepository> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SingleDepFactory create(Provider<AddressRepository> contextProvider) {
    return new SingleDepFactory(contextProvider);
  }

  public static GetAvailabilityUseCase newInstance(AddressRepository repository) {
    return new GetAvailabilityUseCase(repository);
  }

  @Override
  public GetAvailabilityUseCase get() {
    // A new use case is built on every call, with whatever repository the provider returns at that
    // moment.
    return newInstance(contextProvider.get());
  }
}
