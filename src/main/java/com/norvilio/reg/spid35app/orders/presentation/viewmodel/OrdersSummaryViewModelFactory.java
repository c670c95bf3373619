/*
 * Builds OrdersViewModel objects from an OrdersProcessor for dependency injection. create wraps a
 * provider in a factory, each get() resolves that provider and hands the processor to newInstance,
 * and every call yields a new view model.
 */
package com.norvilio.reg.spid35app.orders.presentation.viewmodel;

import app.injection4.OrdersProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new OrdersViewModel.
 */
public final class OrdersSummaryViewModelFactory implements Factory<OrdersViewModel> {
  private final Provider<OrdersProcessor> ordersProcessorProvider;

  public OrdersSummaryViewModelFactory(Provider<OrdersProcessor> ordersProcessorProvider) {
    this.ordersProcessorProvider = ordersProcessorProvider;
  }

  public static OrdersSummaryViewModelFactory create(Provider<OrdersProcessor> ordersProcessorProvider) {
    return new OrdersSummaryViewModelFactory(ordersProcessorProvider);
  }

  public static OrdersViewModel newInstance(OrdersProcessor ordersProcessor) {
    return new OrdersViewModel(ordersProcessor);
  }

  @Override
  public OrdersViewModel get() {
    // A new OrdersViewModel results each time, even if the provider returns a shared processor.
    return newInstance(ordersProcessorProvider.get());
  }
}
