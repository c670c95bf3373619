/*
 * Sets the five dependency fields of a BeachDeliveryFragment, each through its own static method
 * that assigns the argument as given. injectMembers has an empty body, so every field must be set
 * by those calls.
 */
package com.norvilio.reg.spid35app.location.ui;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.location.ui.adapters.BeachSpotAdapter;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import app.home3.SetHomeVisibilityUseCase;
import app.home3.SetIsHomeDeprecatedUseCase;

public final class BeachDeliveryFragmentMembersInjector implements MembersInjector<BeachDeliveryFragment> {
  @Override
  public void injectMembers(BeachDeliveryFragment instance) {
    // Members are injected through the static methods below.
  }

  /**
   * Stores the BeachSpotAdapter in beachDeliveryAdapter.
   */
  public static void injectBeachAdapter(BeachDeliveryFragment instance,
      BeachSpotAdapter beachSpotAdapter) {
    instance.beachDeliveryAdapter = beachSpotAdapter;
  }

  public static void injectLoadingDialogFragment(BeachDeliveryFragment instance,
      LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }

  /**
   * Takes a SetIsHomeDeprecatedUseCase, a different type from the SetHomeVisibilityUseCase taken
   * by the next method.
   */
  public static void injectSetIsHomeDeprecatedUseCase(BeachDeliveryFragment instance,
      SetIsHomeDeprecatedUseCase setIsHomeDeprecatedUseCase) {
    instance.setIsHomeDeprecatedUseCase = setIsHomeDeprecatedUseCase;
  }

  /**
   * Stores the SetHomeVisibilityUseCase in setNeedsToEvaluateLocation.
   */
  public static void injectSetNeedsToEvaluateLocation(BeachDeliveryFragment instance,
      SetHomeVisibilityUseCase setNeedsToEvaluateLocation) {
    instance.setNeedsToEvaluateLocation = setNeedsToEvaluateLocation;
  }

  public static void injectViewModelFactory(BeachDeliveryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
