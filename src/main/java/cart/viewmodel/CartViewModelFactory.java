/*
 * Supplies CartViewModel instances to Dagger: get() takes a CartProcessor from the stored provider
 * and builds a new view model on each call.
 */
package cart.viewmodel;

import app.cart.processor.CartProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartViewModelFactory implements Factory<CartViewModel> {
  private final Provider<CartProcessor> cartProcessorProvider;

  public CartViewModelFactory(Provider<CartProcessor> cartProcessorProvider) {
    this.cartProcessorProvider = cartProcessorProvider;
  }

  /**
   * create() does the same as the constructor, and newInstance() lets a caller that already holds
   * a CartProcessor skip the provider.
   */
  public static CartViewModelFactory create(Provider<CartProcessor> cartProcessorProvider) {
    return new CartViewModelFactory(cartProcessorProvider);
  }

  public static CartViewModel newInstance(CartProcessor cartProcessor) {
    return new CartViewModel(cartProcessor);
  }

  @Override
  public CartViewModel get() {
    return newInstance(cartProcessorProvider.get());
  }
}
