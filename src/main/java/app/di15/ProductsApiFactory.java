/*
 * Dagger factory that produces ProductsApi. get() takes a Context, a UrlResolver and an
 * SslDataLoader from its providers and passes them to provideProductsApi. That method calls
 * RemoteDataModule.Companion.provideProductsApi and checks that the result is not null.
 */
package app.di15;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.ProductsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductsApiFactory implements Factory<ProductsApi> {
  /**
   * Providers are kept instead of values, so each get() uses whatever the providers return at that
   * moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> urlResolverProvider;

  private final Provider<SslDataLoader> sslDataLoaderProvider;

  public ProductsApiFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    this.contextProvider = contextProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.sslDataLoaderProvider = sslDataLoaderProvider;
  }

  @Override
  public ProductsApi get() {
    return provideProductsApi(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get());
  }

  public static ProductsApiFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    // Static creation path; it builds the factory exactly as the constructor does.
    return new ProductsApiFactory(contextProvider, urlResolverProvider, sslDataLoaderProvider);
  }

  public static ProductsApi provideProductsApi(Context context, UrlResolver urlResolver,
      SslDataLoader sslDataLoader) {
    // A null ProductsApi from the companion method makes this throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideProductsApi(context, urlResolver, sslDataLoader));
  }
}
