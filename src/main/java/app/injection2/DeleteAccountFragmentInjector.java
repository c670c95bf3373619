/*
 * Supplies a DeleteAccountFragment's dependencies through static setters, each writing one
 * distinct fragment field with no check, so the order of calls does not matter.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.DeleteAccountFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class DeleteAccountFragmentInjector implements MembersInjector<DeleteAccountFragment> {
  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectLoadingDialog(DeleteAccountFragment instance,
      LoadingDialogFragment loadingDialog) {
    // The loading dialog is stored in the field named injectedHelper, so code that reads the
    // dialog must use that name.
    instance.injectedHelper = loadingDialog;
  }

  public static void injectViewModelFactory(DeleteAccountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsLogger(DeleteAccountFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
