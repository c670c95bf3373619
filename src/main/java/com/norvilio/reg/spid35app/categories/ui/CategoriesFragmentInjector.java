/*
 * Sets the analytics tracker and the loading dialog on a CategoriesFragment through static
 * setters. The MembersInjector entry point refuses to run.
 */
package com.norvilio.reg.spid35app.categories.ui;

import analytics.SpidAnalyticsLogger;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

public final class CategoriesFragmentInjector implements MembersInjector<CategoriesFragment> {
  /**
   * Code that holds this object as a MembersInjector<CategoriesFragment> must not call this
   * method, because it always throws UnsupportedOperationException.
   */
  @Override
  public void injectMembers(CategoriesFragment instance) {
    // Injection here goes only through the static setters.
    throw new UnsupportedOperationException();
  }

  public static void injectAnalyticsTracker(CategoriesFragment instance,
      SpidAnalyticsLogger analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectLoadingDialogFragment(CategoriesFragment instance, LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }
}
