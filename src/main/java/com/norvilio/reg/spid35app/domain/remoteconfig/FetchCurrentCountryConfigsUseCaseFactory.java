/*
 * Builds FetchCurrentCountryConfigsUseCase objects for Dagger: get() asks the stored provider for
 * a GetLocaleLocalUseCase and passes it to newInstance, which calls the constructor, so each get()
 * returns a new use case.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig;

import app.domain.GetLocaleLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchCurrentCountryConfigsUseCaseFactory implements Factory<FetchCurrentCountryConfigsUseCase> {
  private final Provider<GetLocaleLocalUseCase> provider;

  public FetchCurrentCountryConfigsUseCaseFactory(Provider<GetLocaleLocalUseCase> provider) {
    this.provider = provider;
  }

  public static FetchCurrentCountryConfigsUseCaseFactory create(Provider<GetLocaleLocalUseCase> provider) {
    return new FetchCurrentCountryConfigsUseCaseFactory(provider);
  }

  public static FetchCurrentCountryConfigsUseCase newInstance(GetLocaleLocalUseCase localeUseCase) {
    return new FetchCurrentCountryConfigsUseCase(localeUseCase);
  }

  @Override
  public FetchCurrentCountryConfigsUseCase get() {
    // The provider is queried on every call, so whether the locale use case is shared is decided
    // by its binding.
    return newInstance(provider.get());
  }
}
