/*
 * Static setters that each write one dependency into a field of a CartFragment. They keep no
 * state, so they can run in any order, and a repeat call overwrites the field. No argument is
 * checked, so a null is stored as it is.
 */
package com.norvilio.reg.spid35app.cart.ui;

import analytics.SpidAnalyticsLogger;

import loading.LoadingDialogFragment;

import app.domain.IsArgentinaOrBrazilUseCase;
import app.domain.IsCountryPendingUseCase;
import app.domain.IsCountryValidUseCase;

import dagger.MembersInjector;

public final class CartFragmentInjector {
  public static void injectAnalyticsTracker(CartFragment instance,
      SpidAnalyticsLogger analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectArgentinaCountryCheck(CartFragment instance, IsCountryValidUseCase argentinaCountryCheck) {
    instance.argentinaCountryCheck = argentinaCountryCheck;
  }

  public static void injectChileCountryCheck(CartFragment instance, IsCountryPendingUseCase chileCountryCheck) {
    instance.chileCountryCheck = chileCountryCheck;
  }

  public static void injectLoadingDialogFragment(CartFragment instance, LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }

  /**
   * This setter, named for a session manager, writes the eventTracker field and takes an
   * IsArgentinaOrBrazilUseCase.
   */
  public static void injectSessionManager(CartFragment instance,
      IsArgentinaOrBrazilUseCase eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
