/*
 * Supplies ProductRemoteImpl instances for Dagger from a ProductWebService provider. get resolves
 * the provider and passes the service to newInstance, which calls the constructor, while create
 * just wraps the provider.
 */
package app.productdetail.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRemoteFactory implements Factory<ProductRemoteImpl> {
  private final Provider<ProductWebService> webServiceRetrofitCatalogProvider;

  public ProductRemoteFactory(Provider<ProductWebService> webServiceRetrofitCatalogProvider) {
    this.webServiceRetrofitCatalogProvider = webServiceRetrofitCatalogProvider;
  }

  @Override
  public ProductRemoteImpl get() {
    // No instance is cached, so each call yields a new ProductRemoteImpl.
    return newInstance(webServiceRetrofitCatalogProvider.get());
  }

  public static ProductRemoteFactory create(
      Provider<ProductWebService> webServiceRetrofitCatalogProvider) {
    return new ProductRemoteFactory(webServiceRetrofitCatalogProvider);
  }

  public static ProductRemoteImpl newInstance(ProductWebService webServiceRetrofitCatalog) {
    return new ProductRemoteImpl(webServiceRetrofitCatalog);
  }
}
