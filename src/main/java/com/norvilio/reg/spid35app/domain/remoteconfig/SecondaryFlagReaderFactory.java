/*
 * Supplies SecondaryFlagReader objects to Dagger, building a new reader around the
 * FetchCurrentCountryConfigsUseCase that the stored provider returns each time get() is called.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondaryFlagReaderFactory implements Factory<SecondaryFlagReader> {
  private final Provider<FetchCurrentCountryConfigsUseCase> provider;

  public SecondaryFlagReaderFactory(Provider<FetchCurrentCountryConfigsUseCase> provider) {
    this.provider = provider;
  }

  /**
   * Returns a new factory on each call; no factory or reader is cached.
   */
  public static SecondaryFlagReaderFactory create(
      Provider<FetchCurrentCountryConfigsUseCase> provider) {
    return new SecondaryFlagReaderFactory(provider);
  }

  public static SecondaryFlagReader newInstance(FetchCurrentCountryConfigsUseCase fetchUseCase) {
    return new SecondaryFlagReader(fetchUseCase);
  }

  @Override
  public SecondaryFlagReader get() {
    return newInstance(provider.get());
  }
}
