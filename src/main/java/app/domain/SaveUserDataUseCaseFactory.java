/*
 * Produces SaveUserDataUseCase objects around an AddressRepository from the held provider, or
 * directly from a repository through newInstance.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveUserDataUseCaseFactory implements Factory<SaveUserDataUseCase> {
  private final Provider<AddressRepository> appProvider;

  public SaveUserDataUseCaseFactory(Provider<AddressRepository> appProvider) {
    this.appProvider = appProvider;
  }

  public static SaveUserDataUseCaseFactory create(Provider<AddressRepository> appProvider) {
    return new SaveUserDataUseCaseFactory(appProvider);
  }

  public static SaveUserDataUseCase newInstance(AddressRepository appRepository) {
    return new SaveUserDataUseCase(appRepository);
  }

  @Override
  public SaveUserDataUseCase get() {
    // Each call resolves the repository and constructs a separate use case.
    return newInstance(appProvider.get());
  }
}
