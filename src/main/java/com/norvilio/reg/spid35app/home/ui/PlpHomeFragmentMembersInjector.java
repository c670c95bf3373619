/*
 * Sets the two dependency fields of a PlpHomeFragment, analyticsLogger and loadingDialogFragment,
 * through static methods. injectMembers has an empty body and sets neither.
 */
package com.norvilio.reg.spid35app.home.ui;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class PlpHomeFragmentMembersInjector implements MembersInjector<PlpHomeFragment> {
  /**
   * Calling only this leaves both fields unset.
   */
  @Override
  public void injectMembers(PlpHomeFragment instance) {
    // Members are injected through the static methods below.
  }

  public static void injectAnalyticsLogger(PlpHomeFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectLoadingDialogFragment(PlpHomeFragment instance,
      LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }
}
