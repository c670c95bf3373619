/*
 * Fills the analytics logger, adapter and view-model factory fields of a
 * PickDeliveryWindowFragment through static setters that keep no state of their own. Call order
 * does not matter, and nulls are stored without checks.
 */
package com.norvilio.reg.spid35app.cart.ui;

import androidx.lifecycle.ViewModelProvider;

import analytics.SpidAnalyticsLogger;

import dagger.MembersInjector;

public final class PickDeliveryWindowFragmentInjector {
  public static void injectAnalyticsLogger(PickDeliveryWindowFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * The field set here is named editDeliveryTimeAdapter even on this fragment, and it takes the
   * same DeliveryTimeAdapter type as the edit screen.
   */
  public static void injectEditDeliveryTimeAdapter(PickDeliveryWindowFragment instance,
      DeliveryTimeAdapter editDeliveryTimeAdapter) {
    instance.editDeliveryTimeAdapter = editDeliveryTimeAdapter;
  }

  public static void injectViewModelFactory(PickDeliveryWindowFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
