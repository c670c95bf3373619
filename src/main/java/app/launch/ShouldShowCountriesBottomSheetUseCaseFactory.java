/*
 * Dagger factory for ShouldShowCountriesBottomSheetUseCase. Each get() asks the held provider for
 * an AddressRepository and passes it to newInstance, which builds a new use case around it.
 */
package app.launch;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShouldShowCountriesBottomSheetUseCaseFactory implements Factory<ShouldShowCountriesBottomSheetUseCase> {
  private final Provider<AddressRepository> repositoryProvider;

  public ShouldShowCountriesBottomSheetUseCaseFactory(Provider<AddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShouldShowCountriesBottomSheetUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * create wraps the provider in a new factory, and newInstance skips the provider when the
   * repository is already at hand.
   */
  public static ShouldShowCountriesBottomSheetUseCaseFactory create(Provider<AddressRepository> repositoryProvider) {
    return new ShouldShowCountriesBottomSheetUseCaseFactory(repositoryProvider);
  }

  public static ShouldShowCountriesBottomSheetUseCase newInstance(AddressRepository repository) {
    return new ShouldShowCountriesBottomSheetUseCase(repository);
  }
}
