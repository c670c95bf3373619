/*
 * Dagger factory for IsAppFirstTimeUseCase. Each get() asks the held provider for a
 * TermsAcceptanceSource and wraps it in a new use case, so each call gives a distinct use case.
 * The static create and newInstance build the factory or the use case directly.
 */
package app.launch;

import terms.acceptance.TermsAcceptanceSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsAppFirstTimeUseCaseFactory implements Factory<IsAppFirstTimeUseCase> {
  private final Provider<TermsAcceptanceSource> termsAcceptanceSourceProvider;

  public IsAppFirstTimeUseCaseFactory(Provider<TermsAcceptanceSource> termsAcceptanceSourceProvider) {
    this.termsAcceptanceSourceProvider = termsAcceptanceSourceProvider;
  }

  @Override
  public IsAppFirstTimeUseCase get() {
    return newInstance(termsAcceptanceSourceProvider.get());
  }

  public static IsAppFirstTimeUseCaseFactory create(Provider<TermsAcceptanceSource> termsAcceptanceSourceProvider) {
    return new IsAppFirstTimeUseCaseFactory(termsAcceptanceSourceProvider);
  }

  public static IsAppFirstTimeUseCase newInstance(TermsAcceptanceSource termsAcceptanceSource) {
    return new IsAppFirstTimeUseCase(termsAcceptanceSource);
  }
}
