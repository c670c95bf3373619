/*
 * Supplies IntegerValueReader objects to Dagger by resolving a FetchCurrentCountryConfigsUseCase
 * from the stored provider and passing it to newInstance, so each get() yields a separate reader.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegerValueReaderFactory implements Factory<IntegerValueReader> {
  private final Provider<FetchCurrentCountryConfigsUseCase> provider;

  public IntegerValueReaderFactory(Provider<FetchCurrentCountryConfigsUseCase> provider) {
    this.provider = provider;
  }

  public static IntegerValueReaderFactory create(
      Provider<FetchCurrentCountryConfigsUseCase> provider) {
    return new IntegerValueReaderFactory(provider);
  }

  /**
   * Takes the dependency directly, bypassing the provider; no null check is made here.
   */
  public static IntegerValueReader newInstance(FetchCurrentCountryConfigsUseCase fetchUseCase) {
    return new IntegerValueReader(fetchUseCase);
  }

  @Override
  public IntegerValueReader get() {
    return newInstance(provider.get());
  }
}
