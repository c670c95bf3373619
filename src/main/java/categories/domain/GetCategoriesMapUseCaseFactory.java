/*
 * Wraps one CategoryService provider and turns it into a new GetCategoriesMapUseCase whenever
 * Dagger asks; newInstance does the same from a service already in hand.
 */
package categories.domain;

import app.categories.repository.CategoryService;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a GetCategoriesMapUseCase from its providers on every get().
 */
public final class GetCategoriesMapUseCaseFactory implements Factory<GetCategoriesMapUseCase> {
  private final Provider<CategoryService> repositoryProvider;

  public GetCategoriesMapUseCaseFactory(Provider<CategoryService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GetCategoriesMapUseCaseFactory create(Provider<CategoryService> repositoryProvider) {
    return new GetCategoriesMapUseCaseFactory(repositoryProvider);
  }

  public static GetCategoriesMapUseCase newInstance(CategoryService repository) {
    return new GetCategoriesMapUseCase(repository);
  }

  @Override
  public GetCategoriesMapUseCase get() {
    // The service is taken from the provider at get() time, so the factory itself never holds a
    // service.
    return newInstance(repositoryProvider.get());
  }
}
