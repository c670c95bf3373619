/*
 * Builds GetProductUseCase objects for Dagger from five providers: a ProductDetailRepository and
 * four domain or session use cases. Each get() takes one value from every provider, in field
 * order, and passes them to newInstance, which calls the constructor, so each call returns a new
 * GetProductUseCase. The static create and newInstance let generated code build the factory or the
 * use case directly.
 */
package app.injection.bound;

import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.IsChileCountryUseCase;
import app.inject.session.GetSellerLocalUseCase;
import app.productdetail2.ProductDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoundFactory implements Factory<GetProductUseCase> {
  private final Provider<ProductDetailRepository> sourceProvider;

  private final Provider<GetConsumerUseCase> settingsProvider;

  private final Provider<GetCountryHeaderUseCase> registryProvider;

  private final Provider<GetSellerLocalUseCase> adapterProvider;

  /**
   * Supplies the IsChileCountryUseCase, which becomes the constructor's last argument.
   */
  private final Provider<IsChileCountryUseCase> limitProvider;

  public BoundFactory(Provider<ProductDetailRepository> sourceProvider,
      Provider<GetConsumerUseCase> settingsProvider,
      Provider<GetCountryHeaderUseCase> registryProvider,
      Provider<GetSellerLocalUseCase> adapterProvider,
      Provider<IsChileCountryUseCase> limitProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.registryProvider = registryProvider;
    this.adapterProvider = adapterProvider;
    this.limitProvider = limitProvider;
  }

  public static BoundFactory create(Provider<ProductDetailRepository> sourceProvider,
      Provider<GetConsumerUseCase> settingsProvider,
      Provider<GetCountryHeaderUseCase> registryProvider,
      Provider<GetSellerLocalUseCase> adapterProvider,
      Provider<IsChileCountryUseCase> limitProvider) {
    return new BoundFactory(sourceProvider, settingsProvider, registryProvider, adapterProvider, limitProvider);
  }

  /**
   * The parameters go to the constructor by position; the last one has type IsChileCountryUseCase,
   * whatever its parameter name suggests.
   */
  public static GetProductUseCase newInstance(ProductDetailRepository delegate,
      GetConsumerUseCase getConsumerUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase,
      GetSellerLocalUseCase getSellerLocalUseCase,
      IsChileCountryUseCase shouldShowWithoutStockProductsUseCase) {
    return new GetProductUseCase(delegate, getConsumerUseCase, getCountryHeaderUseCase, getSellerLocalUseCase, shouldShowWithoutStockProductsUseCase);
  }

  @Override
  public GetProductUseCase get() {
    // All five providers are read on every call; this factory caches nothing.
    return newInstance(sourceProvider.get(), settingsProvider.get(), registryProvider.get(), adapterProvider.get(), limitProvider.get());
  }
}
