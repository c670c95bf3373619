/*
 * Three static setters put an analytics logger, a DeliveryTimeAdapter and a
 * ViewModelProvider.Factory into the fields of an EditDeliveryTimeFragment. They hold nothing
 * between calls, and a later call replaces what an earlier one stored.
 */
package com.norvilio.reg.spid35app.cart.ui;

import androidx.lifecycle.ViewModelProvider;

import analytics.SpidAnalyticsLogger;

import dagger.MembersInjector;

public final class EditDeliveryTimeFragmentInjector {
  public static void injectAnalyticsLogger(EditDeliveryTimeFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectEditDeliveryTimeAdapter(EditDeliveryTimeFragment instance,
      DeliveryTimeAdapter editDeliveryTimeAdapter) {
    instance.editDeliveryTimeAdapter = editDeliveryTimeAdapter;
  }

  public static void injectViewModelFactory(EditDeliveryTimeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
