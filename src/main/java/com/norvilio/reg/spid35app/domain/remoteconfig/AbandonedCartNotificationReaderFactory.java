/*
 * Supplies AbandonedCartNotificationReader instances to Dagger, with get() resolving a
 * FetchCurrentCountryConfigsUseCase from the held provider and passing it through newInstance.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AbandonedCartNotificationReader over the provider's current use case.
 */
public final class AbandonedCartNotificationReaderFactory implements Factory<AbandonedCartNotificationReader> {
  /**
   * Resolved only inside get(), never at construction, so whether readers share one use case
   * depends on the provider's scope.
   */
  private final Provider<FetchCurrentCountryConfigsUseCase> configsProvider;

  public AbandonedCartNotificationReaderFactory(Provider<FetchCurrentCountryConfigsUseCase> configsProvider) {
    this.configsProvider = configsProvider;
  }

  public static AbandonedCartNotificationReaderFactory create(Provider<FetchCurrentCountryConfigsUseCase> configsProvider) {
    return new AbandonedCartNotificationReaderFactory(configsProvider);
  }

  /**
   * Builds a reader from a use case the caller already holds, without going through any provider.
   */
  public static AbandonedCartNotificationReader newInstance(FetchCurrentCountryConfigsUseCase configs) {
    return new AbandonedCartNotificationReader(configs);
  }

  @Override
  public AbandonedCartNotificationReader get() {
    return newInstance(configsProvider.get());
  }
}
