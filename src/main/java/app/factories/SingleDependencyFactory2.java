/*
 * Dagger factory for ProductSearchHistoryUseCase that reads one search repository provider. Each
 * get() asks the provider once and returns a new use case through newInstance, and nothing is
 * cached between calls.
 */
package app.factories;

import app.search.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleDependencyFactory2 implements Factory<ProductSearchHistoryUseCase> {
  private final Provider<SearchRepository> provider;

  public SingleDependencyFactory2(Provider<SearchRepository> provider) {
    this.provider = provider;
  }

  public static SingleDependencyFactory2 create(Provider<SearchRepository> provider) {
    return new SingleDependencyFactory2(provider);
  }

  public static ProductSearchHistoryUseCase newInstance(SearchRepository searchRepository) {
    return new ProductSearchHistoryUseCase(searchRepository);
  }

  @Override
  public ProductSearchHistoryUseCase get() {
    return newInstance(provider.get());
  }
}
