/*
 * Supplies an AppRateFragment's three dependencies through static setters. Each is a single
 * assignment to its own field, with no check on the value.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.AppRateFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class AppRateFragmentInjector implements MembersInjector<AppRateFragment> {
  @Override
  public void injectMembers(AppRateFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectViewModelFactory(AppRateFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigning across packages compiles only while the fragment field is public.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoadingDialog(AppRateFragment instance, LoadingDialogFragment loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  public static void injectAnalyticsLogger(AppRateFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
