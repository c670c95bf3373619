/*
 * Creates the offers service by passing a context, a URL resolver and an SSL data loader to
 * NetworkModule.Companion.provideApiService. It keeps no instance, so every get() resolves all
 * three providers again and calls the module method again.
 */
package app.offers.di;

import android.content.Context;

import app.config2.UrlResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.offers2.OffersService;

import app.ssl.SslDataLoader;

/**
 * Dagger factory for OffersService; each get() resolves context, UrlResolver and SslDataLoader.
 */
public final class EngineFactory implements Factory<OffersService> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> configProvider;

  /**
   * Supplies the SSL data loader given to provideEngine.
   */
  private final Provider<SslDataLoader> clockProvider;

  public EngineFactory(Provider<Context> contextProvider, Provider<UrlResolver> configProvider,
      Provider<SslDataLoader> clockProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public OffersService get() {
    return provideEngine(contextProvider.get(), configProvider.get(), clockProvider.get());
  }

  public static EngineFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> configProvider, Provider<SslDataLoader> clockProvider) {
    return new EngineFactory(contextProvider, configProvider, clockProvider);
  }

  public static OffersService provideEngine(Context context, UrlResolver config,
      SslDataLoader ssl) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.Companion.provideApiService(context, config, ssl));
  }
}
