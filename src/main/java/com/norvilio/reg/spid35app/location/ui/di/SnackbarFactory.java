/*
 * Supplies a LocationCmsApi by passing a context, URL resolver and SSL data loader to
 * NetworkModule.Companion.provideApiService, as the Dagger Factory that the location components
 * use for their CMS source.
 */
package com.norvilio.reg.spid35app.location.ui.di;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;

import factory.LocationCmsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SnackbarFactory implements Factory<LocationCmsApi> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> urlResolverProvider;

  private final Provider<SslDataLoader> sslDataLoaderProvider;

  public SnackbarFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider,
      Provider<SslDataLoader> sslDataLoaderProvider) {
    this.contextProvider = contextProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.sslDataLoaderProvider = sslDataLoaderProvider;
  }

  @Override
  public LocationCmsApi get() {
    // All three inputs are read from their providers on every get(), so each call asks
    // provideApiService again with the values current at that moment.
    return createSnackbar(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get());
  }

  /**
   * create only stores the providers; nothing is read until get() runs, which lets the components
   * wire this factory before any AppComponent getter is called.
   */
  public static SnackbarFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    return new SnackbarFactory(contextProvider, urlResolverProvider, sslDataLoaderProvider);
  }

  public static LocationCmsApi createSnackbar(Context context, UrlResolver urlResolver,
      SslDataLoader sslDataLoader) {
    // Throws NullPointerException if provideApiService returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideApiService(context, urlResolver, sslDataLoader));
  }
}
