/*
 * Builds SearchViewModel objects for Dagger from a SearchProcessor provider. Each get() asks the
 * provider once and passes the result to a new SearchViewModel.
 */
package app.injection.wrappers;

import app.search.processor.SearchProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrapperFactory implements Factory<SearchViewModel> {
  private final Provider<SearchProcessor> delegateProvider;

  public WrapperFactory(Provider<SearchProcessor> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  public static WrapperFactory create(Provider<SearchProcessor> delegateProvider) {
    return new WrapperFactory(delegateProvider);
  }

  public static SearchViewModel newInstance(SearchProcessor delegate) {
    return new SearchViewModel(delegate);
  }

  @Override
  public SearchViewModel get() {
    return newInstance(delegateProvider.get());
  }
}
