/*
 * Fills nine dependency fields of an AnimationFragment for Dagger. The constructor stores one
 * provider per field; injectMembers resolves them in a fixed order, from the analytics logger to
 * the ViewModel factory, and passes each value to a static inject method that assigns the fragment
 * field directly. The static methods can also be called one at a time to set a single field. All
 * nine constructor parameters have distinct types, so swapping two arguments does not compile.
 */
package com.norvilio.reg.spid35app.fulllogin.ui;

import dagger.MembersInjector;

import analytics.SpidAnalyticsLogger;

import app.cart4.CartManager;

import app.domain.GetCountryAsResourceUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.IsCountryPendingUseCase;
import app.domain.IsCountryValidUseCase;

import app.user.DocumentTypeShortener;

import androidx.lifecycle.ViewModelProvider;

import app.version.VersionValidator;

import javax.inject.Provider;

public final class AnimationFragmentMembersInjector implements MembersInjector<AnimationFragment> {
  @Override
  public void injectMembers(AnimationFragment instance) {
    // Each get() runs per injection; an exception from any provider stops here, leaving later
    // fields unset.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectCommonCart(instance, commonCartProvider.get());
    injectGetCountryUseCase(instance, getCountryUseCaseProvider.get());
    injectDocumentTypeAcronymUseCase(instance, documentTypeAcronymUseCaseProvider.get());
    // The three country fields receive the valid, mismatch and pending use cases respectively,
    // each from its own provider.
    injectIsArgentinaCurrentCountry(instance, isArgentinaCurrentCountryProvider.get());
    injectIsBrazilCurrentCountry(instance, isBrazilCurrentCountryProvider.get());
    injectIsChileCurrentCountry(instance, isChileCurrentCountryProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private final Provider<SpidAnalyticsLogger> analyticsLoggerProvider;

  private final Provider<CartManager> commonCartProvider;

  /**
   * Supplies the GetCountryAsResourceUseCase written to getCountryUseCase.
   */
  private final Provider<GetCountryAsResourceUseCase> getCountryUseCaseProvider;

  private final Provider<DocumentTypeShortener> documentTypeAcronymUseCaseProvider;

  /**
   * IsCountryValidUseCase source for the isArgentinaCurrentCountry field.
   */
  private final Provider<IsCountryValidUseCase> isArgentinaCurrentCountryProvider;

  /**
   * IsCountryMismatchUseCase source for the isBrazilCurrentCountry field.
   */
  private final Provider<IsCountryMismatchUseCase> isBrazilCurrentCountryProvider;

  /**
   * IsCountryPendingUseCase source for the isChileCurrentCountry field.
   */
  private final Provider<IsCountryPendingUseCase> isChileCurrentCountryProvider;

  /**
   * VersionValidator source for the stringProvider field.
   */
  private final Provider<VersionValidator> stringProviderProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Parameter order matches the injectMembers order; only references are kept, so no dependency is
   * built until injection.
   */
  public AnimationFragmentMembersInjector(Provider<SpidAnalyticsLogger> analyticsLoggerProvider,
      Provider<CartManager> commonCartProvider,
      Provider<GetCountryAsResourceUseCase> getCountryUseCaseProvider,
      Provider<DocumentTypeShortener> documentTypeAcronymUseCaseProvider,
      Provider<IsCountryValidUseCase> isArgentinaCurrentCountryProvider,
      Provider<IsCountryMismatchUseCase> isBrazilCurrentCountryProvider,
      Provider<IsCountryPendingUseCase> isChileCurrentCountryProvider,
      Provider<VersionValidator> stringProviderProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.commonCartProvider = commonCartProvider;
    this.getCountryUseCaseProvider = getCountryUseCaseProvider;
    this.documentTypeAcronymUseCaseProvider = documentTypeAcronymUseCaseProvider;
    this.isArgentinaCurrentCountryProvider = isArgentinaCurrentCountryProvider;
    this.isBrazilCurrentCountryProvider = isBrazilCurrentCountryProvider;
    this.isChileCurrentCountryProvider = isChileCurrentCountryProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectAnalyticsLogger(AnimationFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    // Direct field writes require the fragment fields to be non-private and the fragment to share
    // this package.
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectCommonCart(AnimationFragment instance, CartManager commonCart) {
    // Overwrites any cart set by an earlier injection.
    instance.commonCart = commonCart;
  }

  public static void injectGetCountryUseCase(AnimationFragment instance,
      GetCountryAsResourceUseCase getCountryUseCase) {
    instance.getCountryUseCase = getCountryUseCase;
  }

  public static void injectDocumentTypeAcronymUseCase(AnimationFragment instance,
      DocumentTypeShortener documentTypeAcronymUseCase) {
    instance.documentTypeAcronymUseCase = documentTypeAcronymUseCase;
  }

  public static void injectIsArgentinaCurrentCountry(AnimationFragment instance,
      IsCountryValidUseCase isArgentinaCurrentCountry) {
    // No check beyond the signature: a null use case is stored as is.
    instance.isArgentinaCurrentCountry = isArgentinaCurrentCountry;
  }

  public static void injectIsBrazilCurrentCountry(AnimationFragment instance,
      IsCountryMismatchUseCase isBrazilCurrentCountry) {
    instance.isBrazilCurrentCountry = isBrazilCurrentCountry;
  }

  public static void injectIsChileCurrentCountry(AnimationFragment instance,
      IsCountryPendingUseCase isChileCurrentCountry) {
    instance.isChileCurrentCountry = isChileCurrentCountry;
  }

  public static void injectStringProvider(AnimationFragment instance,
      VersionValidator stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectViewModelFactory(AnimationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Runs last in injectMembers, so the ViewModel factory is the final field set.
    instance.viewModelFactory = viewModelFactory;
  }
}
