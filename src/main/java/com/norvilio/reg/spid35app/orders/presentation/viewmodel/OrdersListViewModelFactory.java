/*
 * Builds CancelOrderFormViewModel objects, each from a CancelOrderFormProcessor, for dependency
 * injection. create wraps a provider of that processor in a factory, and each get() pulls a
 * processor from it and passes it to newInstance, so every call returns a fresh view model.
 * newInstance can also be used directly when a processor is already at hand.
 */
package com.norvilio.reg.spid35app.orders.presentation.viewmodel;

import app.injection4.CancelOrderFormProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new CancelOrderFormViewModel.
 */
public final class OrdersListViewModelFactory implements Factory<CancelOrderFormViewModel> {
  private final Provider<CancelOrderFormProcessor> cancelOrderFormProcessorProvider;

  public OrdersListViewModelFactory(Provider<CancelOrderFormProcessor> cancelOrderFormProcessorProvider) {
    this.cancelOrderFormProcessorProvider = cancelOrderFormProcessorProvider;
  }

  public static OrdersListViewModelFactory create(Provider<CancelOrderFormProcessor> cancelOrderFormProcessorProvider) {
    return new OrdersListViewModelFactory(cancelOrderFormProcessorProvider);
  }

  public static CancelOrderFormViewModel newInstance(CancelOrderFormProcessor cancelOrderFormProcessor) {
    return new CancelOrderFormViewModel(cancelOrderFormProcessor);
  }

  @Override
  public CancelOrderFormViewModel get() {
    // The processor provider is resolved on each call, not once at construction.
    return newInstance(cancelOrderFormProcessorProvider.get());
  }
}
