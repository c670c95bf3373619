/*
 * Produces SaveCategoriesMapUseCase from a CategoryService provider, with the same shape as
 * GetCategoriesMapUseCaseFactory and differing only in the use case it builds.
 */
package categories.domain;

import app.categories.repository.CategoryService;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a SaveCategoriesMapUseCase from its providers on every get().
 */
public final class SaveCategoriesMapUseCaseFactory implements Factory<SaveCategoriesMapUseCase> {
  private final Provider<CategoryService> repositoryProvider;

  public SaveCategoriesMapUseCaseFactory(Provider<CategoryService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SaveCategoriesMapUseCaseFactory create(Provider<CategoryService> repositoryProvider) {
    return new SaveCategoriesMapUseCaseFactory(repositoryProvider);
  }

  public static SaveCategoriesMapUseCase newInstance(CategoryService repository) {
    return new SaveCategoriesMapUseCase(repository);
  }

  @Override
  public SaveCategoriesMapUseCase get() {
    // Each call builds one new use case, with the service taken from the provider at that moment.
    return newInstance(repositoryProvider.get());
  }
}
