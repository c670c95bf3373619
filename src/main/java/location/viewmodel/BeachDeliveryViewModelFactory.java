/*
 * A Dagger factory that turns a provider of BeachDeliveryProcessor into BeachDeliveryViewModel
 * instances.
 */
package location.viewmodel;

import app.location.presentation.BeachDeliveryProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new BeachDeliveryViewModel.
 */
public final class BeachDeliveryViewModelFactory implements Factory<BeachDeliveryViewModel> {
  /**
   * Resolved only inside get, never when the factory is built.
   */
  private final Provider<BeachDeliveryProcessor> beachDeliveryProcessorProvider;

  public BeachDeliveryViewModelFactory(Provider<BeachDeliveryProcessor> beachDeliveryProcessorProvider) {
    this.beachDeliveryProcessorProvider = beachDeliveryProcessorProvider;
  }

  /**
   * Static entry equivalent to the constructor.
   */
  public static BeachDeliveryViewModelFactory create(Provider<BeachDeliveryProcessor> beachDeliveryProcessorProvider) {
    return new BeachDeliveryViewModelFactory(beachDeliveryProcessorProvider);
  }

  /**
   * Builds from a processor already in hand. get routes through here, so a change to how the view
   * model is constructed belongs in this method.
   */
  public static BeachDeliveryViewModel newInstance(BeachDeliveryProcessor beachDeliveryProcessor) {
    return new BeachDeliveryViewModel(beachDeliveryProcessor);
  }

  @Override
  public BeachDeliveryViewModel get() {
    return newInstance(beachDeliveryProcessorProvider.get());
  }
}
