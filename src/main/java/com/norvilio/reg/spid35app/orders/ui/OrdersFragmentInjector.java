/*
 * Sets the dependencies of an OrdersFragment by writing straight into its fields, one static
 * method per field. injectMembers does nothing, so each static method has to be called for its
 * field to be set.
 */
package com.norvilio.reg.spid35app.orders.ui;

import analytics.SpidAnalyticsLogger;
import androidx.lifecycle.ViewModelProvider;
import app.validation.PriceFormatter;
import loading.LoadingDialogFragment;
import dagger.MembersInjector;

/**
 * Fills OrdersFragment fields by direct assignment; each method sets one field.
 */
public final class OrdersFragmentInjector implements MembersInjector<OrdersFragment> {
  @Override
  public void injectMembers(OrdersFragment instance) {
    // Members are injected through the static methods below.
  }

  /**
   * The LoadingDialogFragment is stored in the field named orderDependency.
   */
  public static void injectLoadingDialogFragment(OrdersFragment instance, LoadingDialogFragment orderDependency) {
    instance.orderDependency = orderDependency;
  }

  public static void injectSpidAnalyticsLogger(OrdersFragment instance, SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectViewModelFactory(OrdersFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The PriceFormatter is stored in the field named eventBus.
   */
  public static void injectPriceFormatter(OrdersFragment instance, PriceFormatter eventBus) {
    instance.eventBus = eventBus;
  }
}
