/*
 * Produces GetCategoriesUseCase objects around an AddressRepository from the held provider;
 * newInstance accepts a repository directly without going through a provider.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetCategoriesUseCaseFactory implements Factory<GetCategoriesUseCase> {
  private final Provider<AddressRepository> appProvider;

  public GetCategoriesUseCaseFactory(Provider<AddressRepository> appProvider) {
    this.appProvider = appProvider;
  }

  public static GetCategoriesUseCaseFactory create(Provider<AddressRepository> appProvider) {
    return new GetCategoriesUseCaseFactory(appProvider);
  }

  public static GetCategoriesUseCase newInstance(AddressRepository appRepository) {
    return new GetCategoriesUseCase(appRepository);
  }

  @Override
  public GetCategoriesUseCase get() {
    // Each call resolves the repository anew and returns a separate use case.
    return newInstance(appProvider.get());
  }
}
