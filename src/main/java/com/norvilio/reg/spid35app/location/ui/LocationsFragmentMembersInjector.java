/*
 * Sets the dependency fields of a LocationsFragment through static methods, each assigning one
 * field from its argument as given. injectMembers has an empty body, so only these calls set the
 * fields. Some method names differ from the field they write, so go by the assignment when
 * changing a call site.
 */
package com.norvilio.reg.spid35app.location.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import app.domain.IsCountryMismatchUseCase;

import analytics.SpidAnalyticsLogger;

import app.cart4.CartManager;

import loading.LoadingDialogFragment;

import app.home3.SetHomeVisibilityUseCase;
import app.home3.SetIsHomeDeprecatedUseCase;

public final class LocationsFragmentMembersInjector implements MembersInjector<LocationsFragment> {
  /**
   * Leaves the instance unchanged.
   */
  @Override
  public void injectMembers(LocationsFragment instance) {
    // Members are injected through the static methods below.
  }

  public static void injectAnalyticsLogger(LocationsFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * Stores the CartManager in commonCart.
   */
  public static void injectCommonCart(LocationsFragment instance,
      CartManager cartManager) {
    instance.commonCart = cartManager;
  }

  /**
   * The same IsCountryMismatchUseCase type is injected through injectIsCountryMismatchUseCase in
   * the ConfirmLocation and LocationsAccount injectors as well.
   */
  public static void injectIsBrazilCurrentCountry(LocationsFragment instance,
      IsCountryMismatchUseCase isCountryMismatchUseCase) {
    // Stores it in isBrazilCurrentCountry.
    instance.isBrazilCurrentCountry = isCountryMismatchUseCase;
  }

  public static void injectLoadingDialogFragment(LocationsFragment instance,
      LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }

  public static void injectSetIsHomeDeprecatedUseCase(LocationsFragment instance,
      SetIsHomeDeprecatedUseCase setIsHomeDeprecatedUseCase) {
    instance.setIsHomeDeprecatedUseCase = setIsHomeDeprecatedUseCase;
  }

  /**
   * Stores the SetHomeVisibilityUseCase in setNeedsToEvaluateLocation, separate from
   * setIsHomeDeprecatedUseCase above.
   */
  public static void injectSetNeedsToEvaluateLocation(LocationsFragment instance,
      SetHomeVisibilityUseCase setHomeVisibilityUseCase) {
    instance.setNeedsToEvaluateLocation = setHomeVisibilityUseCase;
  }

  public static void injectViewModelFactory(LocationsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
