/*
 * Supplies ComplaintsBookViewModel for injection from a provider of ComplaintsBookProcessor. get()
 * resolves the provider on each call and hands the result to newInstance(), and create() is the
 * static way to build the factory.
 */
package viewmodel;

import account.processor.ComplaintsBookProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel2.ComplaintsBookViewModel;

/**
 * Unscoped: every get() builds a new ComplaintsBookViewModel over the ComplaintsBookProcessor the provider gives.
 */
public final class ComplaintsBookViewModelFactory implements Factory<ComplaintsBookViewModel> {
  private final Provider<ComplaintsBookProcessor> complaintsBookProcessorProvider;

  public ComplaintsBookViewModelFactory(Provider<ComplaintsBookProcessor> complaintsBookProcessorProvider) {
    this.complaintsBookProcessorProvider = complaintsBookProcessorProvider;
  }

  @Override
  public ComplaintsBookViewModel get() {
    // The provider is called on every get(), so whether view models share one processor depends on
    // how that provider is scoped.
    return newInstance(complaintsBookProcessorProvider.get());
  }

  public static ComplaintsBookViewModelFactory create(Provider<ComplaintsBookProcessor> complaintsBookProcessorProvider) {
    return new ComplaintsBookViewModelFactory(complaintsBookProcessorProvider);
  }

  /**
   * Builds the view model from a processor already in hand, with no provider involved.
   */
  public static ComplaintsBookViewModel newInstance(ComplaintsBookProcessor complaintsBookProcessor) {
    return new ComplaintsBookViewModel(complaintsBookProcessor);
  }
}
