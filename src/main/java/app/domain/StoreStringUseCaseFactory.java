/*
 * Produces StoreStringUseCase objects around an AddressRepository. SetConsumerUseCaseFactory takes
 * this type as its only dependency.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreStringUseCaseFactory implements Factory<StoreStringUseCase> {
  private final Provider<AddressRepository> appProvider;

  public StoreStringUseCaseFactory(Provider<AddressRepository> appProvider) {
    this.appProvider = appProvider;
  }

  public static StoreStringUseCaseFactory create(Provider<AddressRepository> appProvider) {
    return new StoreStringUseCaseFactory(appProvider);
  }

  public static StoreStringUseCase newInstance(AddressRepository appRepository) {
    return new StoreStringUseCase(appRepository);
  }

  @Override
  public StoreStringUseCase get() {
    // A new use case is constructed on every call from the current repository.
    return newInstance(appProvider.get());
  }
}
