/*
 * Dagger factory for AddressApi. get() resolves a Context, a UrlResolver and an SslDataLoader, and
 * provideAddressApi hands them to RemoteDataModule's companion method. No module instance is kept,
 * because that method is reached through the Kotlin companion object.
 */
package app.di15;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.AddressApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressApiFactory implements Factory<AddressApi> {
  /**
   * None of the three providers is read until get(), so building the factory creates no
   * dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> urlResolverProvider;

  private final Provider<SslDataLoader> sslDataLoaderProvider;

  public AddressApiFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    this.contextProvider = contextProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.sslDataLoaderProvider = sslDataLoaderProvider;
  }

  @Override
  public AddressApi get() {
    return provideAddressApi(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get());
  }

  public static AddressApiFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    return new AddressApiFactory(contextProvider, urlResolverProvider, sslDataLoaderProvider);
  }

  public static AddressApi provideAddressApi(Context context, UrlResolver urlResolver,
      SslDataLoader sslDataLoader) {
    // A null from the companion method fails here with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideAddressApi(context, urlResolver, sslDataLoader));
  }
}
