/*
 * Supplies FrequentQuestionsViewModel for injection from a provider of
 * ResetAllCachedInfoProcessor. get() resolves the provider on each call and passes the result to
 * newInstance(), and create() is the static way to build the factory.
 */
package viewmodel;

import account.processor.ResetAllCachedInfoProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel2.FrequentQuestionsViewModel;

/**
 * Unscoped: every get() builds a new FrequentQuestionsViewModel over the ResetAllCachedInfoProcessor the provider gives.
 */
public final class FrequentQuestionsViewModelFactory implements Factory<FrequentQuestionsViewModel> {
  /**
   * Holds a ResetAllCachedInfoProcessor provider; the field name names a different processor, so
   * go by the type when wiring.
   */
  private final Provider<ResetAllCachedInfoProcessor> frequentQuestionsProcessorProvider;

  public FrequentQuestionsViewModelFactory(Provider<ResetAllCachedInfoProcessor> frequentQuestionsProcessorProvider) {
    this.frequentQuestionsProcessorProvider = frequentQuestionsProcessorProvider;
  }

  @Override
  public FrequentQuestionsViewModel get() {
    return newInstance(frequentQuestionsProcessorProvider.get());
  }

  public static FrequentQuestionsViewModelFactory create(Provider<ResetAllCachedInfoProcessor> frequentQuestionsProcessorProvider) {
    return new FrequentQuestionsViewModelFactory(frequentQuestionsProcessorProvider);
  }

  /**
   * Builds the view model from a processor already in hand, with no provider involved.
   */
  public static FrequentQuestionsViewModel newInstance(ResetAllCachedInfoProcessor frequentQuestionsProcessor) {
    return new FrequentQuestionsViewModel(frequentQuestionsProcessor);
  }
}
