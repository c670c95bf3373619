/*
 * Dagger factory for ChangeSellerApi. The constructor stores providers for a Context, a
 * UrlResolver and an SslDataLoader, and only get() reads them and hands their values to
 * provideChangeSellerApi. That static method forwards the values to RemoteDataModule's companion
 * object and null-checks the result.
 */
package app.di15;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.ChangeSellerApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeSellerApiFactory implements Factory<ChangeSellerApi> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> urlResolverProvider;

  private final Provider<SslDataLoader> sslDataLoaderProvider;

  public ChangeSellerApiFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    this.contextProvider = contextProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.sslDataLoaderProvider = sslDataLoaderProvider;
  }

  @Override
  public ChangeSellerApi get() {
    return provideChangeSellerApi(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get());
  }

  public static ChangeSellerApiFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    // create only wraps the constructor. Every method here takes its arguments in the same order:
    // context, resolver, loader.
    return new ChangeSellerApiFactory(contextProvider, urlResolverProvider, sslDataLoaderProvider);
  }

  public static ChangeSellerApi provideChangeSellerApi(Context context, UrlResolver urlResolver,
      SslDataLoader sslDataLoader) {
    // checkNotNullFromProvides turns a null API object into NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideChangeSellerApi(context, urlResolver, sslDataLoader));
  }
}
