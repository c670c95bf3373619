/*
 * Supplies a ContestsFragment's dependencies through static setters. Each copies its argument into
 * a distinct fragment field without checking it, so they may be called in any order, and a second
 * call replaces the first value.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.ContestsFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class ContestsFragmentInjector implements MembersInjector<ContestsFragment> {
  @Override
  public void injectMembers(ContestsFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectViewModelFactory(ContestsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoadingDialog(ContestsFragment instance,
      LoadingDialogFragment loadingDialog) {
    // Calling again replaces the stored dialog; nothing is released or compared.
    instance.loadingDialog = loadingDialog;
  }

  public static void injectAnalyticsLogger(ContestsFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
