/*
 * Supplies ContestsViewModel for injection from a provider of ContestsProcessor. get() resolves
 * the provider and passes the result to newInstance(), and create() is the static way to build the
 * factory.
 */
package viewmodel;

import account.processor.ContestsProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel2.ContestsViewModel;

/**
 * Unscoped: every get() builds a new ContestsViewModel over the ContestsProcessor the provider gives.
 */
public final class ContestsViewModelFactory implements Factory<ContestsViewModel> {
  private final Provider<ContestsProcessor> contestsProcessorProvider;

  public ContestsViewModelFactory(Provider<ContestsProcessor> contestsProcessorProvider) {
    this.contestsProcessorProvider = contestsProcessorProvider;
  }

  @Override
  public ContestsViewModel get() {
    return newInstance(contestsProcessorProvider.get());
  }

  public static ContestsViewModelFactory create(Provider<ContestsProcessor> contestsProcessorProvider) {
    return new ContestsViewModelFactory(contestsProcessorProvider);
  }

  /**
   * Builds the view model from a processor already in hand, with no provider involved; get() goes
   * through it too.
   */
  public static ContestsViewModel newInstance(ContestsProcessor contestsProcessor) {
    return new ContestsViewModel(contestsProcessor);
  }
}
