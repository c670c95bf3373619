/*
 * Static setters that each write one dependency straight into a field of a ProductDetailFragment
 * instance. Since they assign the field directly from another class, those fields must be visible
 * within this package rather than private.
 */
package com.norvilio.reg.spid35app.productdetail.ui;

import analytics.SpidAnalyticsLogger;

import androidx.lifecycle.ViewModelProvider;

import app.validation.PriceFormatter;

import loading.LoadingDialogFragment;

/**
 * Sets the fields of {@link ProductDetailFragment} that the product-detail component provides.
 */
public final class ProductDetailFragmentInjector {
  /**
   * The class holds only static members, and the private constructor stops other classes from
   * creating instances.
   */
  private ProductDetailFragmentInjector() {
  }

  /**
   * No argument is checked, so a null passed here is stored as is.
   */
  public static void injectLoadingDialogFragment(ProductDetailFragment instance,
      LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }

  public static void injectAnalytics(ProductDetailFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectViewModelFactory(ProductDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPriceFormatter(ProductDetailFragment instance, PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
