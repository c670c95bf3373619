/*
 * Supplies IntegerListReader objects to Dagger: get() resolves a FetchCurrentCountryConfigsUseCase
 * from the provider and newInstance wraps it, producing a new reader on every call.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegerListReaderFactory implements Factory<IntegerListReader> {
  private final Provider<FetchCurrentCountryConfigsUseCase> provider;

  public IntegerListReaderFactory(Provider<FetchCurrentCountryConfigsUseCase> provider) {
    this.provider = provider;
  }

  public static IntegerListReaderFactory create(
      Provider<FetchCurrentCountryConfigsUseCase> provider) {
    return new IntegerListReaderFactory(provider);
  }

  public static IntegerListReader newInstance(FetchCurrentCountryConfigsUseCase fetchUseCase) {
    return new IntegerListReader(fetchUseCase);
  }

  @Override
  public IntegerListReader get() {
    // If the provider throws, no reader is built and the exception reaches the caller.
    return newInstance(provider.get());
  }
}
