/*
 * Builds a WebServiceApi from three held providers by passing their values, in order, to
 * NetworkModule.Companion.provideWebServiceApi. Nothing is resolved when the factory is
 * constructed, and each get call queries all three providers again.
 */
package app.di8;

import android.content.Context;

import app.category.remote.WebServiceApi;
import app.config2.UrlResolver;
import app.ssl.SslDataLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreServiceFactory implements Factory<WebServiceApi> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> settingsProvider;

  private final Provider<SslDataLoader> storageProvider;

  public CoreServiceFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> settingsProvider, Provider<SslDataLoader> storageProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  public static CoreServiceFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> settingsProvider, Provider<SslDataLoader> storageProvider) {
    return new CoreServiceFactory(contextProvider, settingsProvider, storageProvider);
  }

  public static WebServiceApi provideCore(Context context, UrlResolver settings,
      SslDataLoader storage) {
    // The null check turns a null from the module into a NullPointerException, so callers of
    // provideCore never receive null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideWebServiceApi(context, settings, storage));
  }

  @Override
  public WebServiceApi get() {
    // Java evaluates arguments left to right, so the Context provider is queried first, then the
    // UrlResolver provider, then the SslDataLoader provider.
    WebServiceApi core = provideCore(contextProvider.get(), settingsProvider.get(), storageProvider.get());
    return core;
  }
}
