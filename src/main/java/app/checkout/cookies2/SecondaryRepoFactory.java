/*
 * Builds a GetFlagCheckoutAlreadyOpenedUseCase for Dagger, which CompositeFactory consumes. Its
 * only input is an AddressRepository. get reads that repository from the provider on each call,
 * and newInstance wraps it in a new use case.
 */
package app.checkout.cookies2;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.data.repository.AddressRepository;

public final class SecondaryRepoFactory implements Factory<GetFlagCheckoutAlreadyOpenedUseCase> {
  private final Provider<AddressRepository> repositoryProvider;

  public SecondaryRepoFactory(Provider<AddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFlagCheckoutAlreadyOpenedUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SecondaryRepoFactory create(Provider<AddressRepository> repositoryProvider) {
    return new SecondaryRepoFactory(repositoryProvider);
  }

  public static GetFlagCheckoutAlreadyOpenedUseCase newInstance(AddressRepository repository) {
    return new GetFlagCheckoutAlreadyOpenedUseCase(repository);
  }
}
