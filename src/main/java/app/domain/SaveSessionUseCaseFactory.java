/*
 * Produces SaveSessionUseCase objects around an AddressRepository from the held provider, or
 * directly from a repository through newInstance.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveSessionUseCaseFactory implements Factory<SaveSessionUseCase> {
  private final Provider<AddressRepository> appProvider;

  public SaveSessionUseCaseFactory(Provider<AddressRepository> appProvider) {
    this.appProvider = appProvider;
  }

  public static SaveSessionUseCaseFactory create(Provider<AddressRepository> appProvider) {
    return new SaveSessionUseCaseFactory(appProvider);
  }

  public static SaveSessionUseCase newInstance(AddressRepository appRepository) {
    return new SaveSessionUseCase(appRepository);
  }

  @Override
  public SaveSessionUseCase get() {
    // Each call resolves the repository and returns a newly built use case.
    return newInstance(appProvider.get());
  }
}
