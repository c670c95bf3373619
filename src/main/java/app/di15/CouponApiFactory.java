/*
 * Dagger factory for CouponApi. The constructor only stores providers for the Context, UrlResolver
 * and SslDataLoader. get() resolves them and calls provideCouponApi, which delegates to
 * RemoteDataModule's companion object.
 */
package app.di15;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.CouponApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponApiFactory implements Factory<CouponApi> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> urlResolverProvider;

  private final Provider<SslDataLoader> sslDataLoaderProvider;

  public CouponApiFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    this.contextProvider = contextProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.sslDataLoaderProvider = sslDataLoaderProvider;
  }

  @Override
  public CouponApi get() {
    // The three values are fetched in declaration order and passed straight through, with no
    // checks of their own.
    return provideCouponApi(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get());
  }

  public static CouponApiFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    // Static way to build the factory; it is the same as calling the constructor.
    return new CouponApiFactory(contextProvider, urlResolverProvider, sslDataLoaderProvider);
  }

  public static CouponApi provideCouponApi(Context context, UrlResolver urlResolver,
      SslDataLoader sslDataLoader) {
    // checkNotNullFromProvides rejects a null from the companion method with NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideCouponApi(context, urlResolver, sslDataLoader));
  }
}
