/*
 * Produces GetAppRatingInfoUseCase objects around an AddressRepository from the held provider;
 * newInstance skips the provider when a repository is already at hand.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetAppRatingInfoUseCaseFactory implements Factory<GetAppRatingInfoUseCase> {
  private final Provider<AddressRepository> appProvider;

  public GetAppRatingInfoUseCaseFactory(Provider<AddressRepository> appProvider) {
    this.appProvider = appProvider;
  }

  public static GetAppRatingInfoUseCaseFactory create(Provider<AddressRepository> appProvider) {
    return new GetAppRatingInfoUseCaseFactory(appProvider);
  }

  public static GetAppRatingInfoUseCase newInstance(AddressRepository appRepository) {
    return new GetAppRatingInfoUseCase(appRepository);
  }

  @Override
  public GetAppRatingInfoUseCase get() {
    // Each call resolves the repository and constructs a separate use case.
    return newInstance(appProvider.get());
  }
}
