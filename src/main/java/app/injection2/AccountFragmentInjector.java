/*
 * Supplies an AccountFragment's dependencies through static setters, one per field. Each writes
 * its argument into the fragment with no null check, so a null is stored as given. No two setters
 * share a field, so they can run in any order.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.AccountFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import app.user.data.UserLocalDataSource;

import analytics.SpidAnalyticsLogger;

public final class AccountFragmentInjector implements MembersInjector<AccountFragment> {
  @Override
  public void injectMembers(AccountFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectLoadingDialog(AccountFragment instance,
      LoadingDialogFragment loadingDialog) {
    // The fragment lives in another package, so this field must stay public for the assignment to
    // compile.
    instance.loadingDialogFragment = loadingDialog;
  }

  public static void injectViewModelFactory(AccountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserPrefs(AccountFragment instance, UserLocalDataSource userPrefs) {
    instance.userLocalDataSource = userPrefs;
  }

  public static void injectAnalyticsLogger(AccountFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
