package com.norvilio.reg.spid35app.categories.ui;

import analytics.AnalyticsLogger;

import dagger.MembersInjector;

import dialog.LoadingDialogFragment;

/**
 * Sets ProductListFragment fields directly, so those fields must not be private. Null values are
 * stored as passed.
 */
public final class ProductListFragmentInjector implements MembersInjector<ProductListFragment> {
  public static void injectViewModelFactory(ProductListFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectPreferences(ProductListFragment instance, LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }
}
