/*
 * Builds IsCountryPendingUseCase objects from a LocaleCheckUseCase. Its product feeds both
 * IsChileCountryUseCaseFactory and ChileCountryCheckUseCaseFactory.
 */
package app.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IsCountryPendingUseCaseFactory implements Factory<IsCountryPendingUseCase> {
  private final Provider<LocaleCheckUseCase> localeCheckProvider;

  public IsCountryPendingUseCaseFactory(Provider<LocaleCheckUseCase> localeCheckProvider) {
    this.localeCheckProvider = localeCheckProvider;
  }

  public static IsCountryPendingUseCaseFactory create(Provider<LocaleCheckUseCase> localeCheckProvider) {
    return new IsCountryPendingUseCaseFactory(localeCheckProvider);
  }

  public static IsCountryPendingUseCase newInstance(LocaleCheckUseCase localeCheckUseCase) {
      return new IsCountryPendingUseCase(localeCheckUseCase);
  }

  @Override
  public IsCountryPendingUseCase get() {
    // Each call resolves the locale check and constructs a separate use case.
    return newInstance(localeCheckProvider.get());
  }
}
