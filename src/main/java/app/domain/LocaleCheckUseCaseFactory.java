/*
 * Builds LocaleCheckUseCase objects from a GetLocaleLocalUseCase. The mismatch and pending country
 * factories depend on its product.
 */
package app.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocaleCheckUseCaseFactory implements Factory<LocaleCheckUseCase> {
  private final Provider<GetLocaleLocalUseCase> localeLocalProvider;

  public LocaleCheckUseCaseFactory(Provider<GetLocaleLocalUseCase> localeLocalProvider) {
    this.localeLocalProvider = localeLocalProvider;
  }

  public static LocaleCheckUseCaseFactory create(Provider<GetLocaleLocalUseCase> localeLocalProvider) {
    return new LocaleCheckUseCaseFactory(localeLocalProvider);
  }

  public static LocaleCheckUseCase newInstance(GetLocaleLocalUseCase getLocaleLocalUseCase) {
      return new LocaleCheckUseCase(getLocaleLocalUseCase);
  }

  @Override
  public LocaleCheckUseCase get() {
    // The locale provider is resolved and a new LocaleCheckUseCase is created on each call.
    return newInstance(localeLocalProvider.get());
  }
}
