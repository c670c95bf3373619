/*
 * Supplies a SettingsFragment's view model factory, loading dialog and analytics logger through
 * static setters. Each writes one distinct field with no null check, so the calls may run in any
 * order.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.SettingsFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class SettingsFragmentInjector implements MembersInjector<SettingsFragment> {
  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectViewModelFactory(SettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoadingDialog(SettingsFragment instance,
      LoadingDialogFragment loadingDialog) {
    // The dialog is stored in the field named loadingDialog; calling again replaces it without
    // touching the other fields.
    instance.loadingDialog = loadingDialog;
  }

  public static void injectAnalyticsLogger(SettingsFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
