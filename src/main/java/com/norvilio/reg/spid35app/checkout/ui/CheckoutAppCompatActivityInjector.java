/*
 * Static setters that write the analytics tracker, the loading dialog and the view-model factory
 * into a CheckoutAppCompatActivity's fields. Nothing is kept between calls, the order is free, and
 * arguments are stored without null checks.
 */
package com.norvilio.reg.spid35app.checkout.ui;

import androidx.lifecycle.ViewModelProvider;

import analytics.SpidAnalyticsLogger;

import loading.LoadingDialogFragment;

public final class CheckoutAppCompatActivityInjector {
  public static void injectAnalyticsTracker(CheckoutAppCompatActivity instance,
      SpidAnalyticsLogger analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectLoadingDialogFragment(CheckoutAppCompatActivity instance, LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }

  public static void injectViewModelFactory(CheckoutAppCompatActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
