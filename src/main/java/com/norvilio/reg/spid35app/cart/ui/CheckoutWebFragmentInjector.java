/*
 * Writes an analytics logger, a country-validity use case and a loading dialog into the fields of
 * a CheckoutWebFragment, one static setter each. With no state held, the calls may come in any
 * order, and the last value set wins.
 */
package com.norvilio.reg.spid35app.cart.ui;

import analytics.SpidAnalyticsLogger;

import loading.LoadingDialogFragment;

import app.domain.IsCountryValidUseCase;

import dagger.MembersInjector;

public final class CheckoutWebFragmentInjector {
  public static void injectAnalyticsTracker(CheckoutWebFragment instance,
      SpidAnalyticsLogger analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectCountryValidUseCase(CheckoutWebFragment instance, IsCountryValidUseCase countryValidUseCase) {
    instance.countryValidUseCase = countryValidUseCase;
  }

  public static void injectLoadingDialogFragment(CheckoutWebFragment instance, LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }
}
