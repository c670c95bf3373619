/*
 * Dagger factory for SaveSearchHistoryUseCase that needs only a search repository. The provider is
 * stored at construction and read on each get(), and each call returns a new use case built
 * through newInstance.
 */
package app.factories;

import app.search.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveSearchHistoryUseCaseFactory implements Factory<SaveSearchHistoryUseCase> {
  private final Provider<SearchRepository> provider;

  public SaveSearchHistoryUseCaseFactory(Provider<SearchRepository> provider) {
    this.provider = provider;
  }

  public static SaveSearchHistoryUseCaseFactory create(Provider<SearchRepository> provider) {
    return new SaveSearchHistoryUseCaseFactory(provider);
  }

  public static SaveSearchHistoryUseCase newInstance(SearchRepository searchRepository) {
    return new SaveSearchHistoryUseCase(searchRepository);
  }

  @Override
  public SaveSearchHistoryUseCase get() {
    return newInstance(provider.get());
  }
}
