/*
 * Supplies a TermsAcceptanceSource by passing a SearchCacheHolder to provideRepository on the
 * CacheModule. get() resolves the holder provider each time, and a null result from the module
 * throws. DaggerInjector wraps both this factory and its holder input in DoubleCheck, so each
 * component gets one source built from one holder.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import search.cache.SearchCacheHolder;

import terms.acceptance.TermsAcceptanceSource;

public final class TermsAcceptanceSourceFactory implements Factory<TermsAcceptanceSource> {
  private final CacheModule component;

  private final Provider<SearchCacheHolder> searchCacheHolderProvider;

  public TermsAcceptanceSourceFactory(CacheModule component,
      Provider<SearchCacheHolder> searchCacheHolderProvider) {
    this.component = component;
    this.searchCacheHolderProvider = searchCacheHolderProvider;
  }

  public static TermsAcceptanceSourceFactory create(CacheModule component,
      Provider<SearchCacheHolder> searchCacheHolderProvider) {
    return new TermsAcceptanceSourceFactory(component, searchCacheHolderProvider);
  }

  public static TermsAcceptanceSource newInstance(CacheModule component,
      SearchCacheHolder prefs) {
    return Preconditions.checkNotNullFromProvides(component.provideRepository(prefs));
  }

  @Override
  public TermsAcceptanceSource get() {
    return newInstance(component, searchCacheHolderProvider.get());
  }
}
