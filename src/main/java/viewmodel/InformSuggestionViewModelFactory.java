/*
 * Produces InformSuggestionViewModel objects for Dagger's generated graph. The factory stores a
 * Provider of InformSuggestionProcessor; get() pulls a processor and routes it through the static
 * newInstance, the one place that calls the view model constructor. The static create() builds a
 * factory around a provider, and newInstance lets code with a processor in hand skip the provider.
 */
package viewmodel;

import account.processor.InformSuggestionProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel2.InformSuggestionViewModel;

/**
 * Unscoped: every get() builds a new InformSuggestionViewModel over the InformSuggestionProcessor the provider gives.
 */
public final class InformSuggestionViewModelFactory implements Factory<InformSuggestionViewModel> {
  private final Provider<InformSuggestionProcessor> informSuggestionProcessorProvider;

  public InformSuggestionViewModelFactory(Provider<InformSuggestionProcessor> informSuggestionProcessorProvider) {
    this.informSuggestionProcessorProvider = informSuggestionProcessorProvider;
  }

  @Override
  public InformSuggestionViewModel get() {
    // Each call asks the provider anew; reuse of one processor across view models depends only on
    // how that provider is scoped.
    return newInstance(informSuggestionProcessorProvider.get());
  }

  public static InformSuggestionViewModelFactory create(Provider<InformSuggestionProcessor> informSuggestionProcessorProvider) {
    return new InformSuggestionViewModelFactory(informSuggestionProcessorProvider);
  }

  public static InformSuggestionViewModel newInstance(InformSuggestionProcessor informSuggestionProcessor) {
    return new InformSuggestionViewModel(informSuggestionProcessor);
  }
}
