/*
 * Builds FindLocaleConfigUseCase objects for Dagger: get() pulls a GetLocaleLocalUseCase from the
 * stored provider and hands it to newInstance, so each get() returns a fresh use case.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig;

import app.domain.GetLocaleLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindLocaleConfigUseCaseFactory implements Factory<FindLocaleConfigUseCase> {
  private final Provider<GetLocaleLocalUseCase> provider;

  public FindLocaleConfigUseCaseFactory(Provider<GetLocaleLocalUseCase> provider) {
    this.provider = provider;
  }

  public static FindLocaleConfigUseCaseFactory create(Provider<GetLocaleLocalUseCase> provider) {
    return new FindLocaleConfigUseCaseFactory(provider);
  }

  /**
   * Static path for callers that already hold the locale use case and need no provider.
   */
  public static FindLocaleConfigUseCase newInstance(GetLocaleLocalUseCase localeUseCase) {
    return new FindLocaleConfigUseCase(localeUseCase);
  }

  @Override
  public FindLocaleConfigUseCase get() {
    return newInstance(provider.get());
  }
}
