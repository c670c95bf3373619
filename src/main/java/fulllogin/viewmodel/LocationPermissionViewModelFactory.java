/*
 * A Dagger factory for LocationPermissionViewModel. Each get reads a Context from the provider and
 * builds a new view model with it; nothing is cached.
 */
package fulllogin.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPermissionViewModelFactory implements Factory<LocationPermissionViewModel> {
  private final Provider<Context> contextProvider;

  public LocationPermissionViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocationPermissionViewModelFactory create(Provider<Context> contextProvider) {
    return new LocationPermissionViewModelFactory(contextProvider);
  }

  /**
   * Builds from a Context already in hand, bypassing the provider.
   */
  public static LocationPermissionViewModel newInstance(Context context) {
    return new LocationPermissionViewModel(context);
  }

  @Override
  public LocationPermissionViewModel get() {
    return newInstance(contextProvider.get());
  }
}
