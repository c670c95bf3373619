/*
 * Sets the three dependency fields of a SearchLocationFragment: loading dialog, Places client and
 * view-model factory. Each is assigned by its own static method, since injectMembers has an empty
 * body.
 */
package com.norvilio.reg.spid35app.location.ui;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

public final class SearchLocationFragmentMembersInjector implements MembersInjector<SearchLocationFragment> {
  /**
   * Calling this alone leaves all three fields unset.
   */
  @Override
  public void injectMembers(SearchLocationFragment instance) {
    // Members are injected through the static methods below.
  }

  public static void injectLoadingDialogFragment(SearchLocationFragment instance,
      LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }

  /**
   * Stores the PlacesClient in placesClient.
   */
  public static void injectPlacesClient(SearchLocationFragment instance,
      PlacesClient placesClient) {
    instance.placesClient = placesClient;
  }

  public static void injectViewModelFactory(SearchLocationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
