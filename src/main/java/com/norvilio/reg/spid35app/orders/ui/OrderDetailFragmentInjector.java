/*
 * Sets the dependencies of an OrderDetailFragment by writing straight into its fields, one static
 * method per field. injectMembers is empty, so a component has to call every static method itself;
 * a field whose method is skipped stays unset.
 */
package com.norvilio.reg.spid35app.orders.ui;

import analytics.SpidAnalyticsLogger;
import androidx.lifecycle.ViewModelProvider;
import app.domain.IsCountryPendingUseCase;
import app.inject.session.GetSellerLocalUseCase;
import app.validation.PriceFormatter;
import com.norvilio.reg.spid35app.domain.remoteconfig.ConfigListReader;
import loading.LoadingDialogFragment;
import dagger.MembersInjector;

/**
 * Fills OrderDetailFragment fields by direct assignment; each method sets one field.
 */
public final class OrderDetailFragmentInjector implements MembersInjector<OrderDetailFragment> {
  /**
   * Calling this assigns nothing; the fields are set only through the static methods below.
   */
  @Override
  public void injectMembers(OrderDetailFragment instance) {
    // Members are injected through the static methods below.
  }

  public static void injectGetSellerLocalUseCase(OrderDetailFragment instance, GetSellerLocalUseCase getSellerLocalUseCase) {
    instance.getSellerLocalUseCase = getSellerLocalUseCase;
  }

  public static void injectLoadingDialogFragment(OrderDetailFragment instance, LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }

  public static void injectViewModelFactory(OrderDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSpidAnalyticsLogger(OrderDetailFragment instance, SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectPriceFormatter(OrderDetailFragment instance, PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  /**
   * A ConfigListReader is stored in the field named getDataCancelOrderUseCase.
   */
  public static void injectConfigListReader(OrderDetailFragment instance, ConfigListReader getDataCancelOrderUseCase) {
    instance.getDataCancelOrderUseCase = getDataCancelOrderUseCase;
  }

  /**
   * An IsCountryPendingUseCase is stored in the field named isChileCurrentCountry.
   */
  public static void injectIsCountryPendingUseCase(OrderDetailFragment instance, IsCountryPendingUseCase isChileCurrentCountry) {
    instance.isChileCurrentCountry = isChileCurrentCountry;
  }
}
