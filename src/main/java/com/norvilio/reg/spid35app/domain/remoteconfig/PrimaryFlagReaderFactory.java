/*
 * Supplies PrimaryFlagReader objects to Dagger: get() resolves the
 * FetchCurrentCountryConfigsUseCase from the provider at call time and newInstance wraps it in a
 * new reader.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrimaryFlagReaderFactory implements Factory<PrimaryFlagReader> {
  /**
   * Kept as a Provider rather than an instance, so the dependency is resolved lazily on each
   * get().
   */
  private final Provider<FetchCurrentCountryConfigsUseCase> provider;

  public PrimaryFlagReaderFactory(Provider<FetchCurrentCountryConfigsUseCase> provider) {
    this.provider = provider;
  }

  public static PrimaryFlagReaderFactory create(
      Provider<FetchCurrentCountryConfigsUseCase> provider) {
    return new PrimaryFlagReaderFactory(provider);
  }

  public static PrimaryFlagReader newInstance(FetchCurrentCountryConfigsUseCase fetchUseCase) {
    return new PrimaryFlagReader(fetchUseCase);
  }

  @Override
  public PrimaryFlagReader get() {
    return newInstance(provider.get());
  }
}
