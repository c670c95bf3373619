/*
 * Supplies a ChangePasswordFragment's dependencies through static setters, each storing its
 * argument in one fragment field without checks. No two setters share a field, so call order does
 * not matter.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.ChangePasswordFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class ChangePasswordFragmentInjector implements MembersInjector<ChangePasswordFragment> {
  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectViewModelFactory(ChangePasswordFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoadingDialog(ChangePasswordFragment instance,
      LoadingDialogFragment loadingDialog) {
    // The loading dialog goes into the fragment's presenter field, so that field's type must
    // accept a LoadingDialogFragment.
    instance.presenter = loadingDialog;
  }

  public static void injectAnalyticsLogger(ChangePasswordFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
