/*
 * Dagger factory that builds an AddressDetailApi on each get() call. It takes the Context,
 * UrlResolver and SslDataLoader its providers yield and passes them to provideAddressDetailApi on
 * RemoteDataModule's companion object.
 */
package app.di15;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.AddressDetailApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressDetailApiFactory implements Factory<AddressDetailApi> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> urlResolverProvider;

  private final Provider<SslDataLoader> sslDataLoaderProvider;

  public AddressDetailApiFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    this.contextProvider = contextProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.sslDataLoaderProvider = sslDataLoaderProvider;
  }

  @Override
  public AddressDetailApi get() {
    // Arguments are resolved left to right. If the context provider throws, the resolver and
    // loader providers are never called and no API is built.
    return provideAddressDetailApi(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get());
  }

  public static AddressDetailApiFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    return new AddressDetailApiFactory(contextProvider, urlResolverProvider, sslDataLoaderProvider);
  }

  public static AddressDetailApi provideAddressDetailApi(Context context, UrlResolver urlResolver,
      SslDataLoader sslDataLoader) {
    // This static route needs no factory instance. checkNotNullFromProvides throws
    // NullPointerException if the companion method returns null, so the result is always non-null.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideAddressDetailApi(context, urlResolver, sslDataLoader));
  }
}
