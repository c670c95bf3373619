/*
 * Produces SetFlagUseCase objects around an AddressRepository from the held provider, or directly
 * from a repository through newInstance.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetFlagUseCaseFactory implements Factory<SetFlagUseCase> {
  private final Provider<AddressRepository> appProvider;

  public SetFlagUseCaseFactory(Provider<AddressRepository> appProvider) {
    this.appProvider = appProvider;
  }

  public static SetFlagUseCaseFactory create(Provider<AddressRepository> appProvider) {
    return new SetFlagUseCaseFactory(appProvider);
  }

  public static SetFlagUseCase newInstance(AddressRepository appRepository) {
    return new SetFlagUseCase(appRepository);
  }

  @Override
  public SetFlagUseCase get() {
    // Each call resolves the repository and returns a new use case.
    return newInstance(appProvider.get());
  }
}
