/*
 * Dagger factory for rg.ProductDetailViewModel: get() reads one ProductDetailProcessor from its
 * provider per call and passes it to newInstance, which constructs the view model. The type is
 * written fully qualified because an unqualified ProductDetailViewModel would resolve to this
 * package's own class of that name.
 */
package productdetail.presentation.viewmodel;

import app.di.storage.ProductDetailProcessor;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the legacy product detail view model (rg.ProductDetailViewModel), which
 * takes the processor alone.
 */
public final class ProductDetailViewModel2Factory implements Factory<rg.ProductDetailViewModel> {
  private final Provider<ProductDetailProcessor> productDetailProcessorProvider;

  public ProductDetailViewModel2Factory(Provider<ProductDetailProcessor> productDetailProcessorProvider) {
    this.productDetailProcessorProvider = productDetailProcessorProvider;
  }

  public static ProductDetailViewModel2Factory create(
      Provider<ProductDetailProcessor> productDetailProcessorProvider) {
    return new ProductDetailViewModel2Factory(productDetailProcessorProvider);
  }

  public static rg.ProductDetailViewModel newInstance(ProductDetailProcessor productDetailProcessor) {
    return new rg.ProductDetailViewModel(productDetailProcessor);
  }

  @Override
  public rg.ProductDetailViewModel get() {
    return newInstance(productDetailProcessorProvider.get());
  }
}
