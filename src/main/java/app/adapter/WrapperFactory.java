package app.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps one ProductsService provider. Each get() resolves it and returns a new SearchRemoteImpl.
 */
public final class WrapperFactory implements Factory<SearchRemoteImpl> {
  private final Provider<ProductsService> sourceProvider;

  public WrapperFactory(Provider<ProductsService> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static WrapperFactory create(Provider<ProductsService> sourceProvider) {
    return new WrapperFactory(sourceProvider);
  }

  public static SearchRemoteImpl newInstance(ProductsService source) {
    return new SearchRemoteImpl(source);
  }

  @Override
  public SearchRemoteImpl get() {
    return newInstance(sourceProvider.get());
  }
}
