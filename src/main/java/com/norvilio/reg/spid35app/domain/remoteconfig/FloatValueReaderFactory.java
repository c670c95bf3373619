/*
 * Supplies FloatValueReader objects to Dagger, each wrapping the FetchCurrentCountryConfigsUseCase
 * that the stored provider returns at that moment; get() delegates to newInstance, so a new reader
 * is made per call.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FloatValueReaderFactory implements Factory<FloatValueReader> {
  private final Provider<FetchCurrentCountryConfigsUseCase> provider;

  public FloatValueReaderFactory(Provider<FetchCurrentCountryConfigsUseCase> provider) {
    this.provider = provider;
  }

  /**
   * create() only stores the provider; nothing is resolved until get() runs.
   */
  public static FloatValueReaderFactory create(
      Provider<FetchCurrentCountryConfigsUseCase> provider) {
    return new FloatValueReaderFactory(provider);
  }

  public static FloatValueReader newInstance(FetchCurrentCountryConfigsUseCase fetchUseCase) {
    return new FloatValueReader(fetchUseCase);
  }

  @Override
  public FloatValueReader get() {
    return newInstance(provider.get());
  }
}
