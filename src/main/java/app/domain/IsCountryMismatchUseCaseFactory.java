/*
 * Builds IsCountryMismatchUseCase objects from a LocaleCheckUseCase, the type
 * LocaleCheckUseCaseFactory produces from a GetLocaleLocalUseCase.
 */
package app.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IsCountryMismatchUseCaseFactory implements Factory<IsCountryMismatchUseCase> {
  private final Provider<LocaleCheckUseCase> localeCheckProvider;

  public IsCountryMismatchUseCaseFactory(Provider<LocaleCheckUseCase> localeCheckProvider) {
    this.localeCheckProvider = localeCheckProvider;
  }

  public static IsCountryMismatchUseCaseFactory create(Provider<LocaleCheckUseCase> localeCheckProvider) {
    return new IsCountryMismatchUseCaseFactory(localeCheckProvider);
  }

  public static IsCountryMismatchUseCase newInstance(LocaleCheckUseCase localeCheckUseCase) {
      return new IsCountryMismatchUseCase(localeCheckUseCase);
  }

  @Override
  public IsCountryMismatchUseCase get() {
    // Each call resolves the locale check and returns a new use case.
    return newInstance(localeCheckProvider.get());
  }
}
