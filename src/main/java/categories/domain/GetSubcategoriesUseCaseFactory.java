/*
 * Turns a category-service provider and a consumer-use-case provider into a new
 * GetSubcategoriesUseCase on each get(). Unlike the category list factories in this package, it
 * needs no country-header use case.
 */
package categories.domain;

import app.categories.repository.CategoryService;
import app.domain.GetConsumerUseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a GetSubcategoriesUseCase from its providers on every get().
 */
public final class GetSubcategoriesUseCaseFactory implements Factory<GetSubcategoriesUseCase> {
  private final Provider<CategoryService> repositoryProvider;
  /**
   * Holding the consumer use case as a provider lets each use case built by get() receive whatever
   * that provider yields at the time.
   */
  private final Provider<GetConsumerUseCase> getConsumerUseCaseProvider;

  public GetSubcategoriesUseCaseFactory(Provider<CategoryService> repositoryProvider, Provider<GetConsumerUseCase> getConsumerUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getConsumerUseCaseProvider = getConsumerUseCaseProvider;
  }

  public static GetSubcategoriesUseCaseFactory create(Provider<CategoryService> repositoryProvider, Provider<GetConsumerUseCase> getConsumerUseCaseProvider) {
    return new GetSubcategoriesUseCaseFactory(repositoryProvider, getConsumerUseCaseProvider);
  }

  public static GetSubcategoriesUseCase newInstance(CategoryService repository, GetConsumerUseCase getConsumerUseCase) {
    return new GetSubcategoriesUseCase(repository, getConsumerUseCase);
  }

  @Override
  public GetSubcategoriesUseCase get() {
    // The repository goes first and the consumer use case second, matching newInstance's
    // parameters.
    return newInstance(repositoryProvider.get(), getConsumerUseCaseProvider.get());
  }
}
