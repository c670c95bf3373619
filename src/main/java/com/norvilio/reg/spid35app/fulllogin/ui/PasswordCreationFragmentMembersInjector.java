/*
 * Fills six dependency fields of a PasswordCreationFragment for Dagger. The constructor keeps one
 * provider per field, and injectMembers resolves them in a fixed order and passes each value to
 * the matching static inject method, which writes the fragment field directly. The locale use case
 * and three country use cases are injected side by side, each from its own provider.
 */
package com.norvilio.reg.spid35app.fulllogin.ui;

import dagger.MembersInjector;

import analytics.SpidAnalyticsLogger;

import app.domain.GetLocaleLocalUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.IsCountryPendingUseCase;
import app.domain.IsCountryValidUseCase;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class PasswordCreationFragmentMembersInjector implements MembersInjector<PasswordCreationFragment> {
  @Override
  public void injectMembers(PasswordCreationFragment instance) {
    // Assignment order follows the calls below; a throwing provider leaves every later field
    // unset.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectLocaleUseCase(instance, localeUseCaseProvider.get());
    injectIsCountryMismatchUseCase(instance, isCountryMismatchUseCaseProvider.get());
    injectIsCountryValidUseCase(instance, isCountryValidUseCaseProvider.get());
    injectIsCountryPendingUseCase(instance, isCountryPendingUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private final Provider<SpidAnalyticsLogger> analyticsLoggerProvider;

  /**
   * Source of the GetLocaleLocalUseCase stored in localeUseCase.
   */
  private final Provider<GetLocaleLocalUseCase> localeUseCaseProvider;

  /**
   * Source for isCountryMismatchUseCase; the valid and pending providers below mirror it.
   */
  private final Provider<IsCountryMismatchUseCase> isCountryMismatchUseCaseProvider;

  private final Provider<IsCountryValidUseCase> isCountryValidUseCaseProvider;

  private final Provider<IsCountryPendingUseCase> isCountryPendingUseCaseProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * All six parameter types differ, so a misordered call fails to compile; providers are only
   * stored, not resolved.
   */
  public PasswordCreationFragmentMembersInjector(
      Provider<SpidAnalyticsLogger> analyticsLoggerProvider,
      Provider<GetLocaleLocalUseCase> localeUseCaseProvider,
      Provider<IsCountryMismatchUseCase> isCountryMismatchUseCaseProvider,
      Provider<IsCountryValidUseCase> isCountryValidUseCaseProvider,
      Provider<IsCountryPendingUseCase> isCountryPendingUseCaseProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
    this.isCountryMismatchUseCaseProvider = isCountryMismatchUseCaseProvider;
    this.isCountryValidUseCaseProvider = isCountryValidUseCaseProvider;
    this.isCountryPendingUseCaseProvider = isCountryPendingUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectAnalyticsLogger(PasswordCreationFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectLocaleUseCase(PasswordCreationFragment instance,
      GetLocaleLocalUseCase localeUseCase) {
    // Direct writes need the fragment field to be non-private and the fragment to sit in this
    // package.
    instance.localeUseCase = localeUseCase;
  }

  public static void injectIsCountryMismatchUseCase(PasswordCreationFragment instance,
      IsCountryMismatchUseCase isCountryMismatchUseCase) {
    instance.isCountryMismatchUseCase = isCountryMismatchUseCase;
  }

  public static void injectIsCountryValidUseCase(PasswordCreationFragment instance,
      IsCountryValidUseCase isCountryValidUseCase) {
    // Stores the argument as given; a null value is not rejected.
    instance.isCountryValidUseCase = isCountryValidUseCase;
  }

  public static void injectIsCountryPendingUseCase(PasswordCreationFragment instance,
      IsCountryPendingUseCase isCountryPendingUseCase) {
    instance.isCountryPendingUseCase = isCountryPendingUseCase;
  }

  public static void injectViewModelFactory(PasswordCreationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Last write of injectMembers; once it returns, all six fields have been assigned.
    instance.viewModelFactory = viewModelFactory;
  }
}
