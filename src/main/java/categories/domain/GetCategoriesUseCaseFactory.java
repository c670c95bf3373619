/*
 * Supplies GetCategoriesUseCase with a category service, a consumer use case and a country-header
 * use case. The three providers are stored at construction and read only when get() runs.
 */
package categories.domain;

import app.categories.repository.CategoryService;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a GetCategoriesUseCase from its providers on every get().
 */
public final class GetCategoriesUseCaseFactory implements Factory<GetCategoriesUseCase> {
  private final Provider<CategoryService> repositoryProvider;
  private final Provider<GetConsumerUseCase> getConsumerUseCaseProvider;
  private final Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

  /**
   * The constructor only stores the providers; nothing is requested from them until get().
   */
  public GetCategoriesUseCaseFactory(Provider<CategoryService> repositoryProvider, Provider<GetConsumerUseCase> getConsumerUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getConsumerUseCaseProvider = getConsumerUseCaseProvider;
    this.getCountryHeaderUseCaseProvider = getCountryHeaderUseCaseProvider;
  }

  public static GetCategoriesUseCaseFactory create(Provider<CategoryService> repositoryProvider, Provider<GetConsumerUseCase> getConsumerUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider) {
    // create() is a static shortcut for the constructor, taking the same three providers in the
    // same order.
    return new GetCategoriesUseCaseFactory(repositoryProvider, getConsumerUseCaseProvider, getCountryHeaderUseCaseProvider);
  }

  public static GetCategoriesUseCase newInstance(CategoryService repository, GetConsumerUseCase getConsumerUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase) {
    return new GetCategoriesUseCase(repository, getConsumerUseCase, getCountryHeaderUseCase);
  }

  @Override
  public GetCategoriesUseCase get() {
    // Each call builds a new use case and asks the providers in argument order, repository first
    // and country header last.
    return newInstance(repositoryProvider.get(), getConsumerUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get());
  }
}
