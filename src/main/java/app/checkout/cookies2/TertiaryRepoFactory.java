/*
 * Builds a SetFlagCheckoutAlreadyOpenedUseCase for Dagger, which AggregateFactory consumes as its
 * third dependency. get fetches the AddressRepository from the provider on each call. newInstance
 * then passes that repository to the use case constructor.
 */
package app.checkout.cookies2;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.data.repository.AddressRepository;

public final class TertiaryRepoFactory implements Factory<SetFlagCheckoutAlreadyOpenedUseCase> {
  private final Provider<AddressRepository> repositoryProvider;

  public TertiaryRepoFactory(Provider<AddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetFlagCheckoutAlreadyOpenedUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static TertiaryRepoFactory create(Provider<AddressRepository> repositoryProvider) {
    return new TertiaryRepoFactory(repositoryProvider);
  }

  public static SetFlagCheckoutAlreadyOpenedUseCase newInstance(AddressRepository repository) {
    return new SetFlagCheckoutAlreadyOpenedUseCase(repository);
  }
}
