/*
 * Supplies a CodeRevalidationFragment's dependencies, among them a use case for reading local user
 * data, through static setters that each write one field of the fragment. Nothing is validated, so
 * a null argument is stored as given. The setters do not depend on one another.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.account.ui.CodeRevalidationFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

import app.user.GetUserLocalDataUseCase;

public final class CodeRevalidationFragmentInjector implements MembersInjector<CodeRevalidationFragment> {
  @Override
  public void injectMembers(CodeRevalidationFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectLoadingDialog(CodeRevalidationFragment instance,
      LoadingDialogFragment loadingDialog) {
    instance.loadingDialogFragment = loadingDialog;
  }

  public static void injectViewModelFactory(CodeRevalidationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserLocalDataUseCase(CodeRevalidationFragment instance,
      GetUserLocalDataUseCase userLocalDataUseCase) {
    // The value goes into getUserLocalUseCase, a field no other setter touches, so a later call
    // overwrites only this one.
    instance.getUserLocalUseCase = userLocalDataUseCase;
  }

  public static void injectAnalyticsLogger(CodeRevalidationFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
