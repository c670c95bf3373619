/*
 * A Dagger factory that turns a provider of CompleteMyDataProcessor into CompleteMyDataViewModel
 * instances.
 */
package location.viewmodel;

import app.location.presentation.CompleteMyDataProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new CompleteMyDataViewModel.
 */
public final class CompleteMyDataViewModelFactory implements Factory<CompleteMyDataViewModel> {
  /**
   * Resolved only inside get, never when the factory is built.
   */
  private final Provider<CompleteMyDataProcessor> completeMyDataProcessorProvider;

  public CompleteMyDataViewModelFactory(Provider<CompleteMyDataProcessor> completeMyDataProcessorProvider) {
    this.completeMyDataProcessorProvider = completeMyDataProcessorProvider;
  }

  /**
   * Static entry equivalent to the constructor.
   */
  public static CompleteMyDataViewModelFactory create(Provider<CompleteMyDataProcessor> completeMyDataProcessorProvider) {
    return new CompleteMyDataViewModelFactory(completeMyDataProcessorProvider);
  }

  /**
   * Builds from a processor already in hand. get routes through here, so a change to how the view
   * model is constructed belongs in this method.
   */
  public static CompleteMyDataViewModel newInstance(CompleteMyDataProcessor completeMyDataProcessor) {
    return new CompleteMyDataViewModel(completeMyDataProcessor);
  }

  @Override
  public CompleteMyDataViewModel get() {
    return newInstance(completeMyDataProcessorProvider.get());
  }
}
