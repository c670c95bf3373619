/*
 * Supplies a SearchCacheHolder by calling provideFactory on the CacheModule instance it was given,
 * with a BooleanGateway resolved when get() is called. The factory caches nothing itself. In
 * DaggerInjector it is wrapped in DoubleCheck, so provideFactory runs once per splash component
 * once it succeeds.
 */
package app.di4;

import app.flags2.BooleanGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import search.cache.SearchCacheHolder;

public final class SearchCacheHolderFactory implements Factory<SearchCacheHolder> {
  private final CacheModule component;

  private final Provider<BooleanGateway> booleanGatewayProvider;

  public SearchCacheHolderFactory(CacheModule component,
      Provider<BooleanGateway> booleanGatewayProvider) {
    this.component = component;
    this.booleanGatewayProvider = booleanGatewayProvider;
  }

  public static SearchCacheHolderFactory create(CacheModule component,
      Provider<BooleanGateway> booleanGatewayProvider) {
    return new SearchCacheHolderFactory(component, booleanGatewayProvider);
  }

  public static SearchCacheHolder newInstance(CacheModule component,
      BooleanGateway flags) {
    return Preconditions.checkNotNullFromProvides(component.provideFactory(flags));
  }

  @Override
  public SearchCacheHolder get() {
    return newInstance(component, booleanGatewayProvider.get());
  }
}
