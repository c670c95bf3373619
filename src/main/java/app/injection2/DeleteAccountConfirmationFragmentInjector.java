/*
 * Supplies a DeleteAccountConfirmationFragment's loading dialog, view model factory and analytics
 * logger through static setters. Each performs one unchecked assignment to its own field, so a
 * null passes straight through and the calls do not depend on order.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.DeleteAccountConfirmationFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class DeleteAccountConfirmationFragmentInjector implements MembersInjector<DeleteAccountConfirmationFragment> {
  @Override
  public void injectMembers(DeleteAccountConfirmationFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectLoadingDialog(DeleteAccountConfirmationFragment instance,
      LoadingDialogFragment loadingDialog) {
    // This assignment compiles only because the fragment field is public; the fragment sits in
    // another package.
    instance.loadingDialogFragment = loadingDialog;
  }

  public static void injectViewModelFactory(DeleteAccountConfirmationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsLogger(DeleteAccountConfirmationFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
