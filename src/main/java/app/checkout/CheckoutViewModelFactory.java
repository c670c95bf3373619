/*
 * Builds CheckoutViewModel instances through Dagger's Factory interface from three providers: a
 * checkout processor, a seller lookup use case and a cart manager. Each get call asks every
 * provider again and passes the results to the view model constructor in that order.
 */
package app.checkout;

import app.cart4.CartManager;
import app.inject.session.GetSellerLocalUseCase;

import checkout.CheckoutProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutViewModelFactory implements Factory<CheckoutViewModel> {
  private final Provider<CheckoutProcessor> checkoutProcessorProvider;
  private final Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider;
  private final Provider<CartManager> commonCartProvider;

  public CheckoutViewModelFactory(Provider<CheckoutProcessor> checkoutProcessorProvider,
      Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider,
      Provider<CartManager> commonCartProvider) {
    this.checkoutProcessorProvider = checkoutProcessorProvider;
    this.getSellerLocalUseCaseProvider = getSellerLocalUseCaseProvider;
    this.commonCartProvider = commonCartProvider;
  }

  public static CheckoutViewModelFactory create(Provider<CheckoutProcessor> checkoutProcessorProvider,
      Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider,
      Provider<CartManager> commonCartProvider) {
    return new CheckoutViewModelFactory(checkoutProcessorProvider, getSellerLocalUseCaseProvider, commonCartProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model without going
   * through providers.
   */
  public static CheckoutViewModel newInstance(CheckoutProcessor checkoutProcessor,
      GetSellerLocalUseCase getSellerLocalUseCase, CartManager commonCart) {
    return new CheckoutViewModel(checkoutProcessor, getSellerLocalUseCase, commonCart);
  }

  @Override
  public CheckoutViewModel get() {
    // The providers are queried on each call, so whether view models share dependencies depends on
    // how those providers are bound.
    return newInstance(checkoutProcessorProvider.get(), getSellerLocalUseCaseProvider.get(), commonCartProvider.get());
  }
}
