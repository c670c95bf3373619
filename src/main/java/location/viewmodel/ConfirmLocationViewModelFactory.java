/*
 * A Dagger factory that turns a provider of ConfirmLocationProcessor into ConfirmLocationViewModel
 * instances.
 */
package location.viewmodel;

import app.location.presentation.ConfirmLocationProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new ConfirmLocationViewModel.
 */
public final class ConfirmLocationViewModelFactory implements Factory<ConfirmLocationViewModel> {
  /**
   * Resolved only inside get, never when the factory is built.
   */
  private final Provider<ConfirmLocationProcessor> confirmLocationProcessorProvider;

  public ConfirmLocationViewModelFactory(Provider<ConfirmLocationProcessor> confirmLocationProcessorProvider) {
    this.confirmLocationProcessorProvider = confirmLocationProcessorProvider;
  }

  /**
   * Static entry equivalent to the constructor.
   */
  public static ConfirmLocationViewModelFactory create(Provider<ConfirmLocationProcessor> confirmLocationProcessorProvider) {
    return new ConfirmLocationViewModelFactory(confirmLocationProcessorProvider);
  }

  /**
   * Builds from a processor already in hand. get routes through here, so a change to how the view
   * model is constructed belongs in this method.
   */
  public static ConfirmLocationViewModel newInstance(ConfirmLocationProcessor confirmLocationProcessor) {
    return new ConfirmLocationViewModel(confirmLocationProcessor);
  }

  @Override
  public ConfirmLocationViewModel get() {
    return newInstance(confirmLocationProcessorProvider.get());
  }
}
