/*
 * Builds HelpViewModel instances for Dagger. The constructor keeps a Provider, each get() takes a
 * processor from it and passes it to the static newInstance, which runs the view model's
 * constructor. create() wraps a provider in a new factory, and newInstance serves callers that
 * already hold a processor.
 */
package viewmodel;

import account.processor.FaqTermsPolicyProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel2.HelpViewModel;

/**
 * Unscoped: every get() builds a new HelpViewModel over the FaqTermsPolicyProcessor the provider gives.
 */
public final class HelpViewModelFactory implements Factory<HelpViewModel> {
  private final Provider<FaqTermsPolicyProcessor> faqTermsPolicyProcessorProvider;

  public HelpViewModelFactory(Provider<FaqTermsPolicyProcessor> faqTermsPolicyProcessorProvider) {
    this.faqTermsPolicyProcessorProvider = faqTermsPolicyProcessorProvider;
  }

  @Override
  public HelpViewModel get() {
    // The provider is asked again on every call, so its own scoping decides whether view models
    // share one processor.
    return newInstance(faqTermsPolicyProcessorProvider.get());
  }

  public static HelpViewModelFactory create(Provider<FaqTermsPolicyProcessor> faqTermsPolicyProcessorProvider) {
    return new HelpViewModelFactory(faqTermsPolicyProcessorProvider);
  }

  public static HelpViewModel newInstance(FaqTermsPolicyProcessor faqTermsPolicyProcessor) {
    return new HelpViewModel(faqTermsPolicyProcessor);
  }
}
