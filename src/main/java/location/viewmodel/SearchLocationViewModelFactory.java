/*
 * A Dagger factory that builds SearchLocationViewModel from a LocationPermissionProcessor taken
 * from its provider.
 */
package location.viewmodel;

import app.location.presentation.LocationPermissionProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new SearchLocationViewModel.
 */
public final class SearchLocationViewModelFactory implements Factory<SearchLocationViewModel> {
  /**
   * Resolved only inside get, never when the factory is built.
   */
  private final Provider<LocationPermissionProcessor> locationPermissionProcessorProvider;

  public SearchLocationViewModelFactory(Provider<LocationPermissionProcessor> locationPermissionProcessorProvider) {
    this.locationPermissionProcessorProvider = locationPermissionProcessorProvider;
  }

  /**
   * Static entry equivalent to the constructor.
   */
  public static SearchLocationViewModelFactory create(Provider<LocationPermissionProcessor> locationPermissionProcessorProvider) {
    return new SearchLocationViewModelFactory(locationPermissionProcessorProvider);
  }

  /**
   * Builds from a LocationPermissionProcessor already in hand. get routes through here, so a
   * change to how the view model is constructed belongs in this method.
   */
  public static SearchLocationViewModel newInstance(LocationPermissionProcessor locationPermissionProcessor) {
    return new SearchLocationViewModel(locationPermissionProcessor);
  }

  @Override
  public SearchLocationViewModel get() {
    return newInstance(locationPermissionProcessorProvider.get());
  }
}
