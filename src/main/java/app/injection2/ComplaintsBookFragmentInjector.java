/*
 * Supplies a ComplaintsBookFragment's view model factory, loading dialog and analytics logger
 * through static setters. Each is a plain assignment to its own field with no null check.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.ComplaintsBookFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class ComplaintsBookFragmentInjector implements MembersInjector<ComplaintsBookFragment> {
  @Override
  public void injectMembers(ComplaintsBookFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectViewModelFactory(ComplaintsBookFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The fragment is in another package, so each target field must be public for these writes to
    // compile.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoadingDialog(ComplaintsBookFragment instance,
      LoadingDialogFragment loadingDialog) {
    instance.loadingDialogFragment = loadingDialog;
  }

  public static void injectAnalyticsLogger(ComplaintsBookFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
