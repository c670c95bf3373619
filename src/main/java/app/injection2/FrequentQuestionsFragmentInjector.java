/*
 * Supplies a FrequentQuestionsFragment's view model factory, loading dialog and analytics logger
 * through static setters. Each is a single assignment to its own field with no null check.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.FrequentQuestionsFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class FrequentQuestionsFragmentInjector implements MembersInjector<FrequentQuestionsFragment> {
  @Override
  public void injectMembers(FrequentQuestionsFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectViewModelFactory(FrequentQuestionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoadingDialog(FrequentQuestionsFragment instance,
      LoadingDialogFragment loadingDialog) {
    // The dialog goes into injectedHelper, so that field's declared type must accept a
    // LoadingDialogFragment.
    instance.injectedHelper = loadingDialog;
  }

  public static void injectAnalyticsLogger(FrequentQuestionsFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
