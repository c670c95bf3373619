package com.norvilio.reg.spid35app.payments.ui;

import androidx.lifecycle.ViewModelProvider;

import analytics.SpidAnalyticsLogger;

import loading.LoadingDialogFragment;

/**
 * Writes the three dependencies straight into PaymentsActivity fields, which must not be private.
 * DaggerPaymentsComponent calls these from its inject method.
 */
public final class PaymentsActivityInjector {
  public static void injectLoadingDialog(PaymentsActivity instance, LoadingDialogFragment loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  public static void injectViewModelFactory(PaymentsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsTracker(PaymentsActivity instance, SpidAnalyticsLogger analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
