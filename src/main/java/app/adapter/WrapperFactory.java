/*
 * Builds RemoteImpl instances for Dagger from a ProductsService. get() asks the stored Provider
 * for a service and hands it to newInstance, so every call constructs a fresh RemoteImpl.
 */
package app.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrapperFactory implements Factory<RemoteImpl> {
  private final Provider<ProductsService> sourceProvider;

  public WrapperFactory(Provider<ProductsService> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static WrapperFactory create(Provider<ProductsService> sourceProvider) {
    return new WrapperFactory(sourceProvider);
  }

  public static RemoteImpl newInstance(ProductsService source) {
    return new RemoteImpl(source);
  }

  @Override
  public RemoteImpl get() {
    return newInstance(sourceProvider.get());
  }
}
