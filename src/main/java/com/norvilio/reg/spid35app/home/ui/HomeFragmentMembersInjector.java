/*
 * Sets the dependency fields of a HomeFragment, one static method per field, each assigning its
 * argument as given, null included. injectMembers has an empty body, so calling it alone sets
 * nothing. Each field is set only by calling its own static method with the instance and the
 * value. Several method names differ from the field they set, so go by the assignment, not the
 * name, when changing a call site.
 */
package com.norvilio.reg.spid35app.home.ui;

import com.norvilio.reg.spid35app.domain.remoteconfig.SaveConfigListUseCase;

import dagger.MembersInjector;

import app.validation.PriceFormatter;

import app.domain.IsArgentinaOrBrazilUseCase;
import app.domain.IsCountryCachedUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.IsCountryPendingUseCase;
import app.domain.IsCountryValidUseCase;

import analytics.SpidAnalyticsLogger;

import app.home3.GetIsHomeDeprecatedUseCase;
import app.home3.ReadAndClearHomeDeprecatedUseCase;
import app.home3.SetHomeVisibilityUseCase;

import loading.LoadingDialogFragment;

import app.di6.AnalyticsTracker;

import app.version.VersionValidator;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Leaves the instance untouched. The static inject methods below are the only setters in this
   * class.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    // Members are injected through the static methods below.
  }

  /**
   * Stores the SpidAnalyticsLogger in the presenter field.
   */
  public static void injectSessionStore(HomeFragment instance, SpidAnalyticsLogger presenter) {
    instance.presenter = presenter;
  }

  /**
   * Takes a ReadAndClearHomeDeprecatedUseCase, a different type from the
   * GetIsHomeDeprecatedUseCase stored by injectGetIsHomeDeprecatedUseCase.
   */
  public static void injectIsHomeDeprecatedUseCase(HomeFragment instance,
      ReadAndClearHomeDeprecatedUseCase isHomeDeprecatedUseCase) {
    instance.isHomeDeprecatedUseCase = isHomeDeprecatedUseCase;
  }

  /**
   * Stores the IsCountryValidUseCase in cartRepository.
   */
  public static void injectProfileRepository(HomeFragment instance,
      IsCountryValidUseCase cartRepository) {
    instance.cartRepository = cartRepository;
  }

  /**
   * Stores the IsCountryMismatchUseCase in isBrazilCurrentCountry.
   */
  public static void injectIsBrazilCurrentCountry(HomeFragment instance,
      IsCountryMismatchUseCase isBrazilCurrentCountry) {
    instance.isBrazilCurrentCountry = isBrazilCurrentCountry;
  }

  /**
   * Stores the IsCountryPendingUseCase in isChileCurrentCountry.
   */
  public static void injectIsChileCurrentCountry(HomeFragment instance,
      IsCountryPendingUseCase isChileCurrentCountry) {
    instance.isChileCurrentCountry = isChileCurrentCountry;
  }

  /**
   * Stores the IsCountryCachedUseCase in isPeruCurrentCountry.
   */
  public static void injectIsPeruCurrentCountry(HomeFragment instance,
      IsCountryCachedUseCase isPeruCurrentCountry) {
    instance.isPeruCurrentCountry = isPeruCurrentCountry;
  }

  public static void injectLoadingDialogFragment(HomeFragment instance,
      LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }

  /**
   * analyticsTracker2 and analyticsTracker are distinct fields of the same type. This method
   * sets only the first.
   */
  public static void injectAnalyticsTracker2(HomeFragment instance, AnalyticsTracker analyticsTracker2) {
    instance.analyticsTracker2 = analyticsTracker2;
  }

  public static void injectGetIsHomeDeprecatedUseCase(HomeFragment instance,
      GetIsHomeDeprecatedUseCase getIsHomeDeprecatedUseCase) {
    instance.getIsHomeDeprecatedUseCase = getIsHomeDeprecatedUseCase;
  }

  /**
   * Stores the PriceFormatter in trackingHelper.
   */
  public static void injectConfig(HomeFragment instance, PriceFormatter trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void injectSaveConfigListUseCase(HomeFragment instance, SaveConfigListUseCase remoteConfig) {
    instance.saveConfigListUseCase = remoteConfig;
  }

  /**
   * Stores the SetHomeVisibilityUseCase in setHomeVisibilityUseCase.
   */
  public static void injectSetHomeVisibilityUseCase(HomeFragment instance,
      SetHomeVisibilityUseCase locationEvaluator) {
    instance.setHomeVisibilityUseCase = locationEvaluator;
  }

  /**
   * Stores the IsArgentinaOrBrazilUseCase in cartRepository2, a field separate from
   * cartRepository.
   */
  public static void injectSearchHistory(HomeFragment instance,
      IsArgentinaOrBrazilUseCase cartRepository2) {
    instance.cartRepository2 = cartRepository2;
  }

  /**
   * Stores the VersionValidator in sessionManager.
   */
  public static void injectSchedulers(HomeFragment instance, VersionValidator sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
