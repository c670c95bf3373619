/*
 * Supplies FrequentProductsApi from an Android Context, a UrlResolver and an SslDataLoader. Unlike
 * the UseCaseModule factories, it holds no module instance. get() reads all three providers on
 * every call and hands them to provideRemoteDataSource, which calls
 * RemoteDataModule.Companion.provideFrequentProductsApi.
 */
package app.di15;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;

import com.norvilio.reg.spid35app.data.remote.FrequentProductsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteDataSourceFactory implements Factory<FrequentProductsApi> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> storeProvider;

  private final Provider<SslDataLoader> cacheProvider;

  public RemoteDataSourceFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> storeProvider, Provider<SslDataLoader> cacheProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static RemoteDataSourceFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> storeProvider, Provider<SslDataLoader> cacheProvider) {
    return new RemoteDataSourceFactory(contextProvider, storeProvider, cacheProvider);
  }

  public static FrequentProductsApi provideRemoteDataSource(Context context, UrlResolver store,
      SslDataLoader cache) {
    // The builder is reached through the static Companion field, so no RemoteDataModule instance
    // is needed. A null result fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataModule.Companion.provideFrequentProductsApi(context, store, cache));
  }

  @Override
  public FrequentProductsApi get() {
    return provideRemoteDataSource(contextProvider.get(), storeProvider.get(), cacheProvider.get());
  }
}
