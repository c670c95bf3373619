/*
 * Builds OrderDetailViewModel objects for dependency injection. A factory wraps a provider of
 * OrderDetailProcessor, and each get() asks that provider for a processor and hands it to
 * newInstance. Two calls to get() therefore give two separate view-model objects, and newInstance
 * can also be called directly with a processor the caller already holds.
 */
package com.norvilio.reg.spid35app.orders.presentation.viewmodel;

import app.injection4.OrderDetailProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new OrderDetailViewModel.
 */
public final class OrdersDetailViewModelFactory implements Factory<OrderDetailViewModel> {
  private final Provider<OrderDetailProcessor> orderDetailProcessorProvider;

  public OrdersDetailViewModelFactory(Provider<OrderDetailProcessor> orderDetailProcessorProvider) {
    this.orderDetailProcessorProvider = orderDetailProcessorProvider;
  }

  public static OrdersDetailViewModelFactory create(Provider<OrderDetailProcessor> orderDetailProcessorProvider) {
    return new OrdersDetailViewModelFactory(orderDetailProcessorProvider);
  }

  public static OrderDetailViewModel newInstance(OrderDetailProcessor orderDetailProcessor) {
    return new OrderDetailViewModel(orderDetailProcessor);
  }

  @Override
  public OrderDetailViewModel get() {
    // The provider is asked again on each call, so whether two view models share one processor
    // depends on how the provider was bound.
    return newInstance(orderDetailProcessorProvider.get());
  }
}
