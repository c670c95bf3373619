/*
 * Builds a HomeWebService through NetworkModule's companion object from a Context, a UrlResolver
 * and an SslDataLoader. get() resolves all three providers on every call and builds again, since
 * this factory caches nothing; a null service raises NullPointerException. In DaggerHomeComponent
 * its result reaches the cached deep-link source, so through that path it is built once per
 * component.
 */
package di2;

import android.content.Context;

import app.config2.UrlResolver;
import app.ssl.SslDataLoader;
import app.home5.HomeWebService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebSourceFactory implements Factory<HomeWebService> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlResolver> webConfigProvider;

  private final Provider<SslDataLoader> webClientProvider;

  public WebSourceFactory(Provider<Context> contextProvider,
      Provider<UrlResolver> webConfigProvider, Provider<SslDataLoader> webClientProvider) {
    this.contextProvider = contextProvider;
    this.webConfigProvider = webConfigProvider;
    this.webClientProvider = webClientProvider;
  }

  public static WebSourceFactory create(Provider<Context> contextProvider,
      Provider<UrlResolver> webConfigProvider, Provider<SslDataLoader> webClientProvider) {
    return new WebSourceFactory(contextProvider, webConfigProvider, webClientProvider);
  }

  /**
   * Static form for callers that already hold the three objects; the same null check applies.
   */
  public static HomeWebService provideWebSource(Context context, UrlResolver webConfig,
      SslDataLoader webClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideHomeWebService(context, webConfig, webClient));
  }

  @Override
  public HomeWebService get() {
    return provideWebSource(contextProvider.get(), webConfigProvider.get(), webClientProvider.get());
  }
}
