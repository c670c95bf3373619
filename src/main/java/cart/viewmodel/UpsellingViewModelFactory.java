/*
 * Builds UpsellingViewModel for Dagger from two providers, one for the local seller use case and
 * one for the CartManager, and creates a new view model on each get().
 */
package cart.viewmodel;

import app.cart4.CartManager;
import app.inject.session.GetSellerLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpsellingViewModelFactory implements Factory<UpsellingViewModel> {
  private final Provider<GetSellerLocalUseCase> sellerLocalUseCaseProvider;

  /**
   * The CartManager provider is stored as commonCartProvider and becomes the view model's second
   * argument, commonCart.
   */
  private final Provider<CartManager> commonCartProvider;

  public UpsellingViewModelFactory(Provider<GetSellerLocalUseCase> sellerLocalUseCaseProvider,
      Provider<CartManager> commonCartProvider) {
    this.sellerLocalUseCaseProvider = sellerLocalUseCaseProvider;
    this.commonCartProvider = commonCartProvider;
  }

  public static UpsellingViewModelFactory create(
      Provider<GetSellerLocalUseCase> sellerLocalUseCaseProvider,
      Provider<CartManager> commonCartProvider) {
    return new UpsellingViewModelFactory(sellerLocalUseCaseProvider, commonCartProvider);
  }

  public static UpsellingViewModel newInstance(GetSellerLocalUseCase sellerLocalUseCase,
      CartManager commonCart) {
    return new UpsellingViewModel(sellerLocalUseCase, commonCart);
  }

  @Override
  public UpsellingViewModel get() {
    // Java evaluates arguments left to right, so the seller use case provider is asked before the
    // cart manager provider.
    return newInstance(sellerLocalUseCaseProvider.get(), commonCartProvider.get());
  }
}
