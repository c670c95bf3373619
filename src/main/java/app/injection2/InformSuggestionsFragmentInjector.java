/*
 * Supplies an InformSuggestionsFragment's dependencies through static setters, each a plain
 * assignment to its own field. Nothing is checked, so a null is stored as given, and the calls may
 * come in any order.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.InformSuggestionsFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class InformSuggestionsFragmentInjector implements MembersInjector<InformSuggestionsFragment> {
  @Override
  public void injectMembers(InformSuggestionsFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectViewModelFactory(InformSuggestionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoadingDialog(InformSuggestionsFragment instance,
      LoadingDialogFragment loadingDialog) {
    // A second call replaces the stored dialog; the field must be public since the fragment is in
    // another package.
    instance.loadingDialogFragment = loadingDialog;
  }

  public static void injectAnalyticsLogger(InformSuggestionsFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
