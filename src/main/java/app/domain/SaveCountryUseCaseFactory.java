/*
 * Produces SaveCountryUseCase objects around an AddressRepository from the held provider, or
 * directly from a repository through newInstance.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveCountryUseCaseFactory implements Factory<SaveCountryUseCase> {
  private final Provider<AddressRepository> appProvider;

  public SaveCountryUseCaseFactory(Provider<AddressRepository> appProvider) {
    this.appProvider = appProvider;
  }

  public static SaveCountryUseCaseFactory create(Provider<AddressRepository> appProvider) {
    return new SaveCountryUseCaseFactory(appProvider);
  }

  public static SaveCountryUseCase newInstance(AddressRepository appRepository) {
    return new SaveCountryUseCase(appRepository);
  }

  @Override
  public SaveCountryUseCase get() {
    // Each call yields a separate use case over the current repository.
    return newInstance(appProvider.get());
  }
}
