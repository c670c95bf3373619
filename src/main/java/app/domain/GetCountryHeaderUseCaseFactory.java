/*
 * Builds GetCountryHeaderUseCase objects from a GetLocaleLocalUseCase. LocaleCheckUseCaseFactory
 * depends on that same locale type.
 */
package app.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetCountryHeaderUseCaseFactory implements Factory<GetCountryHeaderUseCase> {
  private final Provider<GetLocaleLocalUseCase> localeLocalProvider;

  public GetCountryHeaderUseCaseFactory(Provider<GetLocaleLocalUseCase> localeLocalProvider) {
    this.localeLocalProvider = localeLocalProvider;
  }

  public static GetCountryHeaderUseCaseFactory create(Provider<GetLocaleLocalUseCase> localeLocalProvider) {
    return new GetCountryHeaderUseCaseFactory(localeLocalProvider);
  }

  public static GetCountryHeaderUseCase newInstance(GetLocaleLocalUseCase getLocaleLocalUseCase) {
      return new GetCountryHeaderUseCase(getLocaleLocalUseCase);
  }

  @Override
  public GetCountryHeaderUseCase get() {
    // A fresh use case is created per call around whatever the locale provider currently yields.
    return newInstance(localeLocalProvider.get());
  }
}
