/*
 * Dagger factory for SetAppNotFirstTimeUseCase. get() takes a TermsAcceptanceSource from the held
 * provider and passes it to newInstance.
 */
package app.launch;

import terms.acceptance.TermsAcceptanceSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetAppNotFirstTimeUseCaseFactory implements Factory<SetAppNotFirstTimeUseCase> {
  private final Provider<TermsAcceptanceSource> termsAcceptanceSourceProvider;

  public SetAppNotFirstTimeUseCaseFactory(Provider<TermsAcceptanceSource> termsAcceptanceSourceProvider) {
    this.termsAcceptanceSourceProvider = termsAcceptanceSourceProvider;
  }

  @Override
  public SetAppNotFirstTimeUseCase get() {
    // Each call builds a new use case. Whether the source is shared between calls depends on the
    // provider.
    return newInstance(termsAcceptanceSourceProvider.get());
  }

  /**
   * The static create and newInstance let a component build the factory, or the use case itself,
   * without holding a factory instance.
   */
  public static SetAppNotFirstTimeUseCaseFactory create(Provider<TermsAcceptanceSource> termsAcceptanceSourceProvider) {
    return new SetAppNotFirstTimeUseCaseFactory(termsAcceptanceSourceProvider);
  }

  public static SetAppNotFirstTimeUseCase newInstance(TermsAcceptanceSource termsAcceptanceSource) {
    return new SetAppNotFirstTimeUseCase(termsAcceptanceSource);
  }
}
