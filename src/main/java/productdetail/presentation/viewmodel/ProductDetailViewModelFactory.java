/*
 * Dagger factory for this package's ProductDetailViewModel: get() reads the processor provider and
 * then the cart provider, once each per call, and newInstance passes both to the view model's
 * constructor. ProductDetailViewModel2Factory builds rg.ProductDetailViewModel from the processor
 * alone; this view model also gets the CartManager.
 */
package productdetail.presentation.viewmodel;

import app.cart4.CartManager;
import app.di.storage.ProductDetailProcessor;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ProductDetailViewModel, which takes the processor and the cart manager.
 */
public final class ProductDetailViewModelFactory implements Factory<ProductDetailViewModel> {
  private final Provider<ProductDetailProcessor> productDetailProcessorProvider;

  private final Provider<CartManager> commonCartProvider;

  public ProductDetailViewModelFactory(Provider<ProductDetailProcessor> productDetailProcessorProvider,
      Provider<CartManager> commonCartProvider) {
    this.productDetailProcessorProvider = productDetailProcessorProvider;
    this.commonCartProvider = commonCartProvider;
  }

  public static ProductDetailViewModelFactory create(
      Provider<ProductDetailProcessor> productDetailProcessorProvider,
      Provider<CartManager> commonCartProvider) {
    return new ProductDetailViewModelFactory(productDetailProcessorProvider, commonCartProvider);
  }

  public static ProductDetailViewModel newInstance(ProductDetailProcessor productDetailProcessor,
      CartManager commonCart) {
    // The processor comes first and the cart second, the order the constructor declares.
    return new ProductDetailViewModel(productDetailProcessor, commonCart);
  }

  @Override
  public ProductDetailViewModel get() {
    return newInstance(productDetailProcessorProvider.get(), commonCartProvider.get());
  }
}
