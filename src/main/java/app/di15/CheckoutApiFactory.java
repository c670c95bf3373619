/*
 * Dagger factory that delivers a CheckoutApi. get() resolves a Context, a UrlResolver and an
 * SslDataLoader and passes them, through the static provideCheckoutApi, to
 * RemoteDataModule.Companion.provideCheckoutApi.
 */
package app.di15;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.CheckoutApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutApiFactory implements Factory<CheckoutApi> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> urlResolverProvider;

  private final Provider<SslDataLoader> sslDataLoaderProvider;

  public CheckoutApiFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    this.contextProvider = contextProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.sslDataLoaderProvider = sslDataLoaderProvider;
  }

  @Override
  public CheckoutApi get() {
    // Every call reads all three providers and calls the companion method again; nothing is cached
    // in this class.
    return provideCheckoutApi(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get());
  }

  public static CheckoutApiFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    return new CheckoutApiFactory(contextProvider, urlResolverProvider, sslDataLoaderProvider);
  }

  public static CheckoutApi provideCheckoutApi(Context context, UrlResolver urlResolver,
      SslDataLoader sslDataLoader) {
    // Throws NullPointerException if the companion method returns null, so injected CheckoutApi
    // references are non-null.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideCheckoutApi(context, urlResolver, sslDataLoader));
  }
}
