/*
 * Injects an analytics logger and a loading dialog into a ProductListFragment by static
 * assignment. The interface method only throws, so the two setters are the working path.
 */
package com.norvilio.reg.spid35app.categories.ui;

import analytics.SpidAnalyticsLogger;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

public final class ProductListFragmentInjector implements MembersInjector<ProductListFragment> {
  /**
   * Any call throws UnsupportedOperationException and leaves the fragment's fields untouched.
   */
  @Override
  public void injectMembers(ProductListFragment instance) {
    // Injection here goes only through the static setters.
    throw new UnsupportedOperationException();
  }

  public static void injectAnalyticsLogger(ProductListFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectLoadingDialogFragment(ProductListFragment instance, LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }
}
