/*
 * Fills the dependency fields of an AlternativeLoginFragment for Dagger. The constructor only
 * stores five providers; injectMembers then resolves each one in turn and hands the result to a
 * matching static inject method, which assigns the fragment field directly. Because the
 * assignments reach into the fragment, those fields must be visible from this package.
 */
package com.norvilio.reg.spid35app.fulllogin.ui;

import dagger.MembersInjector;

import analytics.SpidAnalyticsLogger;

import app.cart4.CartManager;

import app.user.DocumentTypeShortener;

import androidx.lifecycle.ViewModelProvider;

import app.version.VersionValidator;

import javax.inject.Provider;

public final class AlternativeLoginFragmentMembersInjector implements MembersInjector<AlternativeLoginFragment> {
  @Override
  public void injectMembers(AlternativeLoginFragment instance) {
    // Order is fixed: if a provider throws, fields already set stay set and the rest stay
    // untouched.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectCommonCart(instance, commonCartProvider.get());
    injectDocumentTypeAcronymUseCase(instance, documentTypeAcronymUseCaseProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private final Provider<SpidAnalyticsLogger> analyticsLoggerProvider;

  private final Provider<CartManager> commonCartProvider;

  private final Provider<DocumentTypeShortener> documentTypeAcronymUseCaseProvider;

  /**
   * Yields the VersionValidator that injectStringProvider stores in the fragment's stringProvider
   * field.
   */
  private final Provider<VersionValidator> stringProviderProvider;

  /**
   * Supplies the factory the fragment keeps in viewModelFactory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Nothing is resolved here; each get() waits for injectMembers, so one injector can serve many
   * fragments.
   */
  public AlternativeLoginFragmentMembersInjector(
      Provider<SpidAnalyticsLogger> analyticsLoggerProvider,
      Provider<CartManager> commonCartProvider,
      Provider<DocumentTypeShortener> documentTypeAcronymUseCaseProvider,
      Provider<VersionValidator> stringProviderProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.commonCartProvider = commonCartProvider;
    this.documentTypeAcronymUseCaseProvider = documentTypeAcronymUseCaseProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectAnalyticsLogger(AlternativeLoginFragment instance,
      SpidAnalyticsLogger analyticsLogger) {
    // Plain assignment with no null check; a later call overwrites the earlier value.
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectCommonCart(AlternativeLoginFragment instance, CartManager commonCart) {
    instance.commonCart = commonCart;
  }

  public static void injectDocumentTypeAcronymUseCase(AlternativeLoginFragment instance,
      DocumentTypeShortener documentTypeAcronymUseCase) {
    instance.documentTypeAcronymUseCase = documentTypeAcronymUseCase;
  }

  public static void injectStringProvider(AlternativeLoginFragment instance,
      VersionValidator stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectViewModelFactory(AlternativeLoginFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
