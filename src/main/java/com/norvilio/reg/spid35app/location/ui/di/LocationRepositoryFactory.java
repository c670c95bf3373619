/*
 * Connects dependency injection to NetworkModule: the component builds this factory through create
 * and calls get() whenever it needs a WebServiceApi. Nothing is cached here, so whether one
 * instance is shared depends only on how the component wraps this factory.
 */
package com.norvilio.reg.spid35app.location.ui.di;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;

import factory.WebServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the address service (WebServiceApi) through NetworkModule.provideAddressApiService.
 * Each get() resolves the context, URL resolver and SSL loader providers anew, in that order.
 */
public final class LocationRepositoryFactory implements Factory<WebServiceApi> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> urlResolverProvider;

  private final Provider<SslDataLoader> sslDataLoaderProvider;

  public LocationRepositoryFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider,
      Provider<SslDataLoader> sslDataLoaderProvider) {
    this.contextProvider = contextProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.sslDataLoaderProvider = sslDataLoaderProvider;
  }

  @Override
  public WebServiceApi get() {
    return provideAddressApiService(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get());
  }

  public static LocationRepositoryFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    return new LocationRepositoryFactory(contextProvider, urlResolverProvider, sslDataLoaderProvider);
  }

  public static WebServiceApi provideAddressApiService(Context context, UrlResolver urlResolver,
      SslDataLoader sslDataLoader) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null WebServiceApi.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideAddressApiService(context, urlResolver, sslDataLoader));
  }
}
