package com.norvilio.reg.spid35app.domain.remoteconfig;

import dr.c_2;

import javax.inject.Provider;

/**
 * Builds a SecondaryFlagReader around the FetchCurrentCountryConfigsUseCase supplied by the
 * provider.
 */
public final class SecondaryFlagReaderFactory implements c_2<SecondaryFlagReader> {
  private final Provider<FetchCurrentCountryConfigsUseCase> provider;

  public SecondaryFlagReaderFactory(Provider<FetchCurrentCountryConfigsUseCase> provider) {
    this.provider = provider;
  }

  public static SecondaryFlagReaderFactory create(
      Provider<FetchCurrentCountryConfigsUseCase> provider) {
    return new SecondaryFlagReaderFactory(provider);
  }

  /**
   * Static so callers holding a use case can skip the provider entirely.
   */
  public static SecondaryFlagReader newInstance(FetchCurrentCountryConfigsUseCase fetchUseCase) {
    return new SecondaryFlagReader(fetchUseCase);
  }

  @Override
  public SecondaryFlagReader get() {
    // Returns a new reader per call.
    return newInstance(provider.get());
  }
}
