/*
 * Wires three dependencies, the category service and the consumer and country-header use cases,
 * into GetCategoriesFromShortcutUseCase. create() and the constructor are interchangeable ways to
 * get the factory, and newInstance() builds the use case directly from ready values.
 */
package categories.domain;

import app.categories.repository.CategoryService;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a GetCategoriesFromShortcutUseCase from its providers on every get().
 */
public final class GetCategoriesFromShortcutUseCaseFactory implements Factory<GetCategoriesFromShortcutUseCase> {
  /**
   * The factory keeps providers rather than values, so each get() can receive different instances
   * when the providers are unscoped.
   */
  private final Provider<CategoryService> repositoryProvider;
  private final Provider<GetConsumerUseCase> getConsumerUseCaseProvider;
  private final Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

  public GetCategoriesFromShortcutUseCaseFactory(Provider<CategoryService> repositoryProvider, Provider<GetConsumerUseCase> getConsumerUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getConsumerUseCaseProvider = getConsumerUseCaseProvider;
    this.getCountryHeaderUseCaseProvider = getCountryHeaderUseCaseProvider;
  }

  public static GetCategoriesFromShortcutUseCaseFactory create(Provider<CategoryService> repositoryProvider, Provider<GetConsumerUseCase> getConsumerUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider) {
    return new GetCategoriesFromShortcutUseCaseFactory(repositoryProvider, getConsumerUseCaseProvider, getCountryHeaderUseCaseProvider);
  }

  /**
   * newInstance passes its arguments straight through, in the same order the use case's
   * constructor takes them.
   */
  public static GetCategoriesFromShortcutUseCase newInstance(CategoryService repository, GetConsumerUseCase getConsumerUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase) {
    return new GetCategoriesFromShortcutUseCase(repository, getConsumerUseCase, getCountryHeaderUseCase);
  }

  @Override
  public GetCategoriesFromShortcutUseCase get() {
    // Each provider is asked once per get(), in constructor order: repository, then consumer, then
    // country header.
    return newInstance(repositoryProvider.get(), getConsumerUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get());
  }
}
