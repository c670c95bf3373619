/*
 * Supplies LegalViewModel instances to Dagger, over the same FaqTermsPolicyProcessor type the help
 * factory uses. A stored Provider is read on every get(), and the processor goes through the
 * static newInstance into the view model's constructor. create() builds a factory from a provider;
 * newInstance takes a ready processor.
 */
package viewmodel;

import account.processor.FaqTermsPolicyProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel2.LegalViewModel;

/**
 * Unscoped: every get() builds a new LegalViewModel over the FaqTermsPolicyProcessor the provider gives.
 */
public final class LegalViewModelFactory implements Factory<LegalViewModel> {
  private final Provider<FaqTermsPolicyProcessor> faqTermsPolicyProcessorProvider;

  public LegalViewModelFactory(Provider<FaqTermsPolicyProcessor> faqTermsPolicyProcessorProvider) {
    this.faqTermsPolicyProcessorProvider = faqTermsPolicyProcessorProvider;
  }

  @Override
  public LegalViewModel get() {
    // Whether the legal and help view models end up sharing a processor depends on the providers
    // passed in.
    return newInstance(faqTermsPolicyProcessorProvider.get());
  }

  public static LegalViewModelFactory create(Provider<FaqTermsPolicyProcessor> faqTermsPolicyProcessorProvider) {
    return new LegalViewModelFactory(faqTermsPolicyProcessorProvider);
  }

  public static LegalViewModel newInstance(FaqTermsPolicyProcessor faqTermsPolicyProcessor) {
    return new LegalViewModel(faqTermsPolicyProcessor);
  }
}
