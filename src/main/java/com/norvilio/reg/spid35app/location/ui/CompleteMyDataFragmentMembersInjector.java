/*
 * Sets the dependency fields of a CompleteMyDataFragment, one static method per field, each
 * assigning its argument unchanged. injectMembers has an empty body, so only the static calls set
 * the fields. Since no method reads another field, they can run in any order. Three country use
 * cases of different types land in fields named per country.
 */
package com.norvilio.reg.spid35app.location.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import app.domain.IsCountryMismatchUseCase;
import app.domain.IsCountryPendingUseCase;
import app.domain.IsCountryValidUseCase;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

import app.user.DocumentTypeMatcher;
import app.user.DocumentTypeShortener;

public final class CompleteMyDataFragmentMembersInjector implements MembersInjector<CompleteMyDataFragment> {
  /**
   * Does nothing, so calling it in place of the static setters leaves every field unset.
   */
  @Override
  public void injectMembers(CompleteMyDataFragment instance) {
    // Members are injected through the static methods below.
  }

  public static void injectAnalyticsLogger(CompleteMyDataFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * getDocumentTypeAcronymUseCase and getDocumentTypeFromAcronymUseCase are independent fields. Setting
   * one leaves the other unchanged.
   */
  public static void injectGetDocumentTypeAcronymUseCase(CompleteMyDataFragment instance,
      DocumentTypeShortener documentTypeShortener) {
    // Stores the DocumentTypeShortener in getDocumentTypeAcronymUseCase.
    instance.getDocumentTypeAcronymUseCase = documentTypeShortener;
  }

  /**
   * Stores the DocumentTypeMatcher in getDocumentTypeFromAcronymUseCase.
   */
  public static void injectGetDocumentTypeFromAcronymUseCase(CompleteMyDataFragment instance,
      DocumentTypeMatcher getDocumentTypeFromAcronymUseCase) {
    instance.getDocumentTypeFromAcronymUseCase = getDocumentTypeFromAcronymUseCase;
  }

  /**
   * Stores the IsCountryValidUseCase in isArgentinaCurrentCountry.
   */
  public static void injectIsArgentinaCurrentCountry(CompleteMyDataFragment instance,
      IsCountryValidUseCase isArgentinaCurrentCountry) {
    instance.isArgentinaCurrentCountry = isArgentinaCurrentCountry;
  }

  /**
   * Stores the IsCountryMismatchUseCase in isBrazilCurrentCountry.
   */
  public static void injectIsBrazilCurrentCountry(CompleteMyDataFragment instance,
      IsCountryMismatchUseCase isBrazilCurrentCountry) {
    instance.isBrazilCurrentCountry = isBrazilCurrentCountry;
  }

  /**
   * Stores the IsCountryPendingUseCase in isChileCountry.
   */
  public static void injectIsChileCountry(CompleteMyDataFragment instance,
      IsCountryPendingUseCase isChileCountry) {
    instance.isChileCountry = isChileCountry;
  }

  public static void injectLoadingDialogFragment(CompleteMyDataFragment instance,
      LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }

  /**
   * Stores the ViewModelProvider.Factory in viewModelFactory.
   */
  public static void injectViewModelFactory(CompleteMyDataFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
