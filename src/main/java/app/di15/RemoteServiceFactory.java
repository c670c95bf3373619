/*
 * Supplies RecommendationApi from the same three inputs RemoteDataSourceFactory takes: a Context,
 * a UrlResolver and an SslDataLoader. get() reads each provider on every call and forwards the
 * values to provideRemoteService, which delegates to
 * RemoteDataModule.Companion.provideRecommendationApi.
 */
package app.di15;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;

import com.norvilio.reg.spid35app.data.remote.RecommendationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteServiceFactory implements Factory<RecommendationApi> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> storeProvider;

  private final Provider<SslDataLoader> cacheProvider;

  public RemoteServiceFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> storeProvider, Provider<SslDataLoader> cacheProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static RemoteServiceFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> storeProvider, Provider<SslDataLoader> cacheProvider) {
    return new RemoteServiceFactory(contextProvider, storeProvider, cacheProvider);
  }

  public static RecommendationApi provideRemoteService(Context context, UrlResolver store,
      SslDataLoader cache) {
    // Argument order is context, resolver, loader. A null returned by the companion method is
    // turned into a NullPointerException by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideRecommendationApi(context, store, cache));
  }

  @Override
  public RecommendationApi get() {
    return provideRemoteService(contextProvider.get(), storeProvider.get(), cacheProvider.get());
  }
}
