/*
 * Produces SaveValueUseCase objects around an AddressRepository from the held provider, or
 * directly from a repository through newInstance.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveValueUseCaseFactory implements Factory<SaveValueUseCase> {
  private final Provider<AddressRepository> appProvider;

  public SaveValueUseCaseFactory(Provider<AddressRepository> appProvider) {
    this.appProvider = appProvider;
  }

  public static SaveValueUseCaseFactory create(Provider<AddressRepository> appProvider) {
    return new SaveValueUseCaseFactory(appProvider);
  }

  public static SaveValueUseCase newInstance(AddressRepository appRepository) {
    return new SaveValueUseCase(appRepository);
  }

  @Override
  public SaveValueUseCase get() {
    // A fresh use case wraps the repository the provider returns on each call.
    return newInstance(appProvider.get());
  }
}
