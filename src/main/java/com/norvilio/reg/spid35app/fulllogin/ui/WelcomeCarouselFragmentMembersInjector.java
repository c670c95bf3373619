/*
 * Fills the two dependency fields of a WelcomeCarouselFragment for Dagger: injectMembers resolves
 * the pending-country use case and then the ViewModel factory from stored providers and assigns
 * each through a static inject method that writes the field directly.
 */
package com.norvilio.reg.spid35app.fulllogin.ui;

import dagger.MembersInjector;

import app.domain.IsCountryPendingUseCase;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class WelcomeCarouselFragmentMembersInjector implements MembersInjector<WelcomeCarouselFragment> {
  @Override
  public void injectMembers(WelcomeCarouselFragment instance) {
    // If the first provider throws, viewModelFactory is left unset.
    injectIsCountryPendingUseCase(instance, isCountryPendingUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private final Provider<IsCountryPendingUseCase> isCountryPendingUseCaseProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Providers are kept unresolved until injectMembers runs.
   */
  public WelcomeCarouselFragmentMembersInjector(
      Provider<IsCountryPendingUseCase> isCountryPendingUseCaseProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.isCountryPendingUseCaseProvider = isCountryPendingUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectIsCountryPendingUseCase(WelcomeCarouselFragment instance,
      IsCountryPendingUseCase isCountryPendingUseCase) {
    instance.isCountryPendingUseCase = isCountryPendingUseCase;
  }

  public static void injectViewModelFactory(WelcomeCarouselFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No null check; the value is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
