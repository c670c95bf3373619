/*
 * A Dagger factory that turns a provider of LocationsProcessor into LocationsViewModel instances.
 */
package location.viewmodel;

import app.location.presentation.LocationsProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new LocationsViewModel.
 */
public final class LocationsViewModelFactory implements Factory<LocationsViewModel> {
  /**
   * Resolved only inside get, never when the factory is built.
   */
  private final Provider<LocationsProcessor> locationsProcessorProvider;

  public LocationsViewModelFactory(Provider<LocationsProcessor> locationsProcessorProvider) {
    this.locationsProcessorProvider = locationsProcessorProvider;
  }

  /**
   * Static entry equivalent to the constructor.
   */
  public static LocationsViewModelFactory create(Provider<LocationsProcessor> locationsProcessorProvider) {
    return new LocationsViewModelFactory(locationsProcessorProvider);
  }

  /**
   * Builds from a processor already in hand; get routes through here.
   */
  public static LocationsViewModel newInstance(LocationsProcessor locationsProcessor) {
    return new LocationsViewModel(locationsProcessor);
  }

  @Override
  public LocationsViewModel get() {
    return newInstance(locationsProcessorProvider.get());
  }
}
