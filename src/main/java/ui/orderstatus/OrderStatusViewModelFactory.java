/*
 * Supplies OrderStatusViewModel instances from two seller use cases and a cart manager. get()
 * resolves the three providers and hands the values to newInstance(), which code already holding
 * those dependencies can call directly without any provider.
 */
package ui.orderstatus;

import app.cart4.CartManager;
import app.inject.session.GetSellerLocalUseCase;
import app.inject.session.GetSellerStrictlyLocalUseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new OrderStatusViewModel on every get().
 */
public final class OrderStatusViewModelFactory implements Factory<OrderStatusViewModel> {
  /**
   * Provider of the first constructor argument, the GetSellerLocalUseCase.
   */
  private final Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider;

  private final Provider<GetSellerStrictlyLocalUseCase> getSellerStrictlyLocalUseCaseProvider;

  /**
   * Provider of the CartManager, the last constructor argument.
   */
  private final Provider<CartManager> cartProvider;

  public OrderStatusViewModelFactory(Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider,
      Provider<GetSellerStrictlyLocalUseCase> getSellerStrictlyLocalUseCaseProvider,
      Provider<CartManager> cartProvider) {
    this.getSellerLocalUseCaseProvider = getSellerLocalUseCaseProvider;
    this.getSellerStrictlyLocalUseCaseProvider = getSellerStrictlyLocalUseCaseProvider;
    this.cartProvider = cartProvider;
  }

  public static OrderStatusViewModelFactory create(
      Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider,
      Provider<GetSellerStrictlyLocalUseCase> getSellerStrictlyLocalUseCaseProvider,
      Provider<CartManager> cartProvider) {
    return new OrderStatusViewModelFactory(getSellerLocalUseCaseProvider,
        getSellerStrictlyLocalUseCaseProvider, cartProvider);
  }

  /**
   * Builds the view model from values given directly, without calling any provider; the order is
   * seller, strict seller, cart.
   */
  public static OrderStatusViewModel newInstance(GetSellerLocalUseCase getSellerLocalUseCase,
      GetSellerStrictlyLocalUseCase getSellerStrictlyLocalUseCase, CartManager cart) {
    return new OrderStatusViewModel(getSellerLocalUseCase, getSellerStrictlyLocalUseCase, cart);
  }

  @Override
  public OrderStatusViewModel get() {
    // All three providers are called on each get(), so every new view model gets whatever each
    // provider yields at that moment.
    return newInstance(getSellerLocalUseCaseProvider.get(),
        getSellerStrictlyLocalUseCaseProvider.get(), cartProvider.get());
  }
}
