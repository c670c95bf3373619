/*
 * Dagger factory for SellerApi, built through RemoteDataModule's companion object from a Context,
 * a UrlResolver and an SslDataLoader. get() resolves the three providers and forwards them to the
 * static provideSellerApi, which null-checks what the companion returns.
 */
package app.di15;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.SellerApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SellerApiFactory implements Factory<SellerApi> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> urlResolverProvider;

  private final Provider<SslDataLoader> sslDataLoaderProvider;

  public SellerApiFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    this.contextProvider = contextProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.sslDataLoaderProvider = sslDataLoaderProvider;
  }

  @Override
  public SellerApi get() {
    // No instance is cached, so each call returns whatever the companion method builds from the
    // newly resolved arguments.
    return provideSellerApi(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get());
  }

  public static SellerApiFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    return new SellerApiFactory(contextProvider, urlResolverProvider, sslDataLoaderProvider);
  }

  public static SellerApi provideSellerApi(Context context, UrlResolver urlResolver,
      SslDataLoader sslDataLoader) {
    // Throws NullPointerException if provideSellerApi on the companion returns null.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideSellerApi(context, urlResolver, sslDataLoader));
  }
}
