/*
 * Sets the four dependency fields of a LocationsAccountFragment, each by its own static method
 * that copies the argument into the matching field. injectMembers has an empty body, so the fields
 * are set only by those calls.
 */
package com.norvilio.reg.spid35app.location.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import app.domain.IsCountryMismatchUseCase;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class LocationsAccountFragmentMembersInjector implements MembersInjector<LocationsAccountFragment> {
  /**
   * Calling this alone leaves all four fields unset.
   */
  @Override
  public void injectMembers(LocationsAccountFragment instance) {
    // Members are injected through the static methods below.
  }

  public static void injectAnalyticsLogger(LocationsAccountFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * Stores the IsCountryMismatchUseCase in isCountryMismatchUseCase.
   */
  public static void injectIsCountryMismatchUseCase(LocationsAccountFragment instance,
      IsCountryMismatchUseCase isCountryMismatchUseCase) {
    instance.isCountryMismatchUseCase = isCountryMismatchUseCase;
  }

  public static void injectLoadingDialogFragment(LocationsAccountFragment instance,
      LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }

  public static void injectViewModelFactory(LocationsAccountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
