/*
 * Produces SaveAppRatingInfoUseCase objects around an AddressRepository from the held provider;
 * newInstance builds one directly from a repository at hand.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveAppRatingInfoUseCaseFactory implements Factory<SaveAppRatingInfoUseCase> {
  private final Provider<AddressRepository> appProvider;

  public SaveAppRatingInfoUseCaseFactory(Provider<AddressRepository> appProvider) {
    this.appProvider = appProvider;
  }

  public static SaveAppRatingInfoUseCaseFactory create(Provider<AddressRepository> appProvider) {
    return new SaveAppRatingInfoUseCaseFactory(appProvider);
  }

  public static SaveAppRatingInfoUseCase newInstance(AddressRepository appRepository) {
    return new SaveAppRatingInfoUseCase(appRepository);
  }

  @Override
  public SaveAppRatingInfoUseCase get() {
    // The repository is resolved and a new use case is constructed on each call.
    return newInstance(appProvider.get());
  }
}
