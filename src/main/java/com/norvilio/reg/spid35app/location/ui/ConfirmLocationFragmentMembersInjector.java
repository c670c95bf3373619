/*
 * Sets the dependency fields of a ConfirmLocationFragment, among them a cart manager, two country
 * use cases, a Places client and two home-state use cases. Each static method assigns one field
 * from its argument as given, null included. injectMembers has an empty body, so the fragment gets
 * its fields only from these static calls, which are independent of each other.
 */
package com.norvilio.reg.spid35app.location.ui;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.MembersInjector;

import app.domain.IsCountryMismatchUseCase;
import app.domain.IsCountryValidUseCase;

import analytics.SpidAnalyticsLogger;

import app.cart4.CartManager;

import loading.LoadingDialogFragment;

import app.home3.SetHomeVisibilityUseCase;
import app.home3.SetIsHomeDeprecatedUseCase;

public final class ConfirmLocationFragmentMembersInjector implements MembersInjector<ConfirmLocationFragment> {
  /**
   * Has no effect. Each field stays unset until its static method is called.
   */
  @Override
  public void injectMembers(ConfirmLocationFragment instance) {
    // Members are injected through the static methods below.
  }

  public static void injectAnalyticsLogger(ConfirmLocationFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * cartManager is set through injectCartManager. Its type is CartManager, matching the
   * LocationsFragment injector.
   */
  public static void injectCartManager(ConfirmLocationFragment instance,
      CartManager cartManager) {
    // Overwrites any earlier cartManager value with the argument.
    instance.cartManager = cartManager;
  }

  /**
   * isCountryValidUseCase and isCountryMismatchUseCase are two fields taking two different use
   * case types. Each is set only by its own method.
   */
  public static void injectIsCountryValidUseCase(ConfirmLocationFragment instance,
      IsCountryValidUseCase isCountryValidUseCase) {
    instance.isCountryValidUseCase = isCountryValidUseCase;
  }

  public static void injectIsCountryMismatchUseCase(ConfirmLocationFragment instance,
      IsCountryMismatchUseCase isCountryMismatchUseCase) {
    instance.isCountryMismatchUseCase = isCountryMismatchUseCase;
  }

  public static void injectLoadingDialogFragment(ConfirmLocationFragment instance,
      LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }

  /**
   * Takes a PlacesClient, the same type SearchLocationFragmentMembersInjector stores in its
   * fragment.
   */
  public static void injectPlacesClient(ConfirmLocationFragment instance,
      PlacesClient placesClient) {
    instance.placesClient = placesClient;
  }

  /**
   * setIsHomeDeprecatedUseCase and setHomeVisibilityUseCase are separate fields. This method sets
   * the first, and injectSetHomeVisibilityUseCase sets the second.
   */
  public static void injectSetIsHomeDeprecatedUseCase(ConfirmLocationFragment instance,
      SetIsHomeDeprecatedUseCase setIsHomeDeprecatedUseCase) {
    // Writes only setIsHomeDeprecatedUseCase.
    instance.setIsHomeDeprecatedUseCase = setIsHomeDeprecatedUseCase;
  }

  public static void injectSetHomeVisibilityUseCase(ConfirmLocationFragment instance,
      SetHomeVisibilityUseCase setHomeVisibilityUseCase) {
    instance.setHomeVisibilityUseCase = setHomeVisibilityUseCase;
  }

  /**
   * Stores the ViewModelProvider.Factory in viewModelFactory.
   */
  public static void injectViewModelFactory(ConfirmLocationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
