/*
 * Supplies a LegalFragment's dependencies through static setters. Each makes one unchecked
 * assignment to its own field, so the calls are independent and a null is stored as given.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.LegalFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class LegalFragmentInjector implements MembersInjector<LegalFragment> {
  @Override
  public void injectMembers(LegalFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectViewModelFactory(LegalFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoadingDialog(LegalFragment instance, LoadingDialogFragment loadingDialog) {
    // This assignment compiles from this package only while the fragment's field stays public.
    instance.loadingDialogFragment = loadingDialog;
  }

  public static void injectAnalyticsLogger(LegalFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
