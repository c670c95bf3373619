/*
 * Supplies a HelpFragment's dependencies through static setters that each write one fragment field
 * without checks. A null is stored as given, and the calls may run in any order.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.HelpFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class HelpFragmentInjector implements MembersInjector<HelpFragment> {
  @Override
  public void injectMembers(HelpFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectViewModelFactory(HelpFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoadingDialog(HelpFragment instance, LoadingDialogFragment loadingDialog) {
    // This assignment compiles from this package only while loadingDialogFragment stays public.
    instance.loadingDialogFragment = loadingDialog;
  }

  public static void injectAnalyticsLogger(HelpFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
