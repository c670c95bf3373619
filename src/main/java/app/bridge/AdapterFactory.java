/*
 * Builds TermsAndCondsViewModel instances for Dagger around a TermsAndConditionsProcessor. get()
 * resolves the processor from its Provider and passes it to newInstance, so each call yields a new
 * view model.
 */
package app.bridge;

import app.di.context.TermsAndConditionsProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdapterFactory implements Factory<TermsAndCondsViewModel> {
  private final Provider<TermsAndConditionsProcessor> sourceProvider;

  public AdapterFactory(Provider<TermsAndConditionsProcessor> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static AdapterFactory create(Provider<TermsAndConditionsProcessor> sourceProvider) {
    return new AdapterFactory(sourceProvider);
  }

  /**
   * Usable directly when a processor is already at hand, without going through the Provider.
   */
  public static TermsAndCondsViewModel newInstance(TermsAndConditionsProcessor source) {
    return new TermsAndCondsViewModel(source);
  }

  @Override
  public TermsAndCondsViewModel get() {
    return newInstance(sourceProvider.get());
  }
}
