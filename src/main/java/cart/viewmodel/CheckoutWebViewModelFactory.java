/*
 * Gives Dagger a new CheckoutWebViewModel on each get(), built around a CheckoutWebProcessor taken
 * from the stored provider at that moment, not at construction.
 */
package cart.viewmodel;

import app.cart.processor.CheckoutWebProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutWebViewModelFactory implements Factory<CheckoutWebViewModel> {
  private final Provider<CheckoutWebProcessor> checkoutWebProcessorProvider;

  public CheckoutWebViewModelFactory(Provider<CheckoutWebProcessor> checkoutWebProcessorProvider) {
    this.checkoutWebProcessorProvider = checkoutWebProcessorProvider;
  }

  public static CheckoutWebViewModelFactory create(Provider<CheckoutWebProcessor> checkoutWebProcessorProvider) {
    return new CheckoutWebViewModelFactory(checkoutWebProcessorProvider);
  }

  public static CheckoutWebViewModel newInstance(CheckoutWebProcessor checkoutWebProcessor) {
    return new CheckoutWebViewModel(checkoutWebProcessor);
  }

  @Override
  public CheckoutWebViewModel get() {
    // The processor is fetched on each call, so whether two view models share one processor
    // depends only on how its provider is scoped.
    return newInstance(checkoutWebProcessorProvider.get());
  }
}
