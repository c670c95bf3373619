/*
 * Fills four fields of a CodeValidationFragment for Dagger: the constructor stores a provider for
 * each, and injectMembers resolves them in order and passes every value to a static inject method
 * that assigns the field directly, so those fields cannot be private.
 */
package com.norvilio.reg.spid35app.fulllogin.ui;

import dagger.MembersInjector;

import analytics.SpidAnalyticsLogger;

import app.domain.IsCountryPendingUseCase;

import loading.LoadingDialogFragment;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class CodeValidationFragmentMembersInjector implements MembersInjector<CodeValidationFragment> {
  @Override
  public void injectMembers(CodeValidationFragment instance) {
    // A provider that throws aborts the remaining assignments.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectIsCountryPendingUseCase(instance, isCountryPendingUseCaseProvider.get());
    // The loading dialog comes from its provider at injection time; whether each fragment gets its
    // own dialog depends on that binding.
    injectLoadingDialog(instance, loadingDialogProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private final Provider<SpidAnalyticsLogger> analyticsLoggerProvider;

  private final Provider<IsCountryPendingUseCase> isCountryPendingUseCaseProvider;

  /**
   * Resolved lazily, so no LoadingDialogFragment is obtained until injectMembers runs.
   */
  private final Provider<LoadingDialogFragment> loadingDialogProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Parameter types are all distinct, so arguments in the wrong order fail to compile.
   */
  public CodeValidationFragmentMembersInjector(
      Provider<SpidAnalyticsLogger> analyticsLoggerProvider,
      Provider<IsCountryPendingUseCase> isCountryPendingUseCaseProvider,
      Provider<LoadingDialogFragment> loadingDialogProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.isCountryPendingUseCaseProvider = isCountryPendingUseCaseProvider;
    this.loadingDialogProvider = loadingDialogProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectAnalyticsLogger(CodeValidationFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectIsCountryPendingUseCase(CodeValidationFragment instance,
      IsCountryPendingUseCase isCountryPendingUseCase) {
    instance.isCountryPendingUseCase = isCountryPendingUseCase;
  }

  public static void injectLoadingDialog(CodeValidationFragment instance,
      LoadingDialogFragment loadingDialog) {
    // Replaces any dialog set earlier, with no null check.
    instance.loadingDialog = loadingDialog;
  }

  public static void injectViewModelFactory(CodeValidationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
