/*
 * Dagger factory for the event API. get() resolves a Context, a UrlResolver and an SslDataLoader
 * and passes them to the static provider method, which forwards them to RemoteDataModule's
 * companion object and null-checks the result.
 */
package app.di15;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import com.norvilio.reg.spid35app.data.remote.VtexEventApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VtexEventApiFactory implements Factory<VtexEventApi> {
  /**
   * Only providers are stored; they are resolved on each get(), never in the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> urlResolverProvider;

  private final Provider<SslDataLoader> sslDataLoaderProvider;

  public VtexEventApiFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    this.contextProvider = contextProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.sslDataLoaderProvider = sslDataLoaderProvider;
  }

  @Override
  public VtexEventApi get() {
    return provideVtexEventApi(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get());
  }

  public static VtexEventApiFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
    return new VtexEventApiFactory(contextProvider, urlResolverProvider, sslDataLoaderProvider);
  }

  public static VtexEventApi provideVtexEventApi(Context context, UrlResolver urlResolver,
      SslDataLoader sslDataLoader) {
    // checkNotNullFromProvides throws NullPointerException when the companion method returns null,
    // so no null API reaches an injection site.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideVtexEventApi(context, urlResolver, sslDataLoader));
  }
}
