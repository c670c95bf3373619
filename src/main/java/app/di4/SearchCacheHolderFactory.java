package app.di4;

import app.flags2.BooleanGateway;

import dr.c_2;
import dr.f_2;

import javax.inject.Provider;

import search.cache.SearchCacheHolder;

/**
 * Each get() resolves the BooleanGateway and passes it to CacheModule.provideFactory, keeping
 * nothing between calls.
 */
public final class SearchCacheHolderFactory implements c_2<SearchCacheHolder> {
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
    return f_2.f(component.provideFactory(flags));
  }

  @Override
  public SearchCacheHolder get() {
    return newInstance(component, booleanGatewayProvider.get());
  }
}
