/*
 * Builds the ReportWebService by passing a Context, a UrlResolver and an SslDataLoader to
 * NetworkModule.Companion.provideReportsApi. The three providers are stored at construction, and
 * each get() pulls a fresh value from all three, so nothing is cached here; any reuse comes from
 * the caller. A null result raises NullPointerException.
 */
package account.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import account.remote.ReportWebService;
import app.ssl.SslDataLoader;
import app.config2.UrlResolver;

public final class ConfigProviderFactory implements Factory<ReportWebService> {

    private final Provider<Context> contextProvider;
    private final Provider<UrlResolver> urlResolverProvider;
    private final Provider<SslDataLoader> sslDataLoaderProvider;

    public ConfigProviderFactory(Provider<Context> contextProvider, Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
        this.contextProvider = contextProvider;
        this.urlResolverProvider = urlResolverProvider;
        this.sslDataLoaderProvider = sslDataLoaderProvider;
    }

    public static ConfigProviderFactory create(Provider<Context> contextProvider, Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
        return new ConfigProviderFactory(contextProvider, urlResolverProvider, sslDataLoaderProvider);
    }

    /**
     * Static form for callers that already hold the three values; get() delegates to it.
     */
    public static ReportWebService provide(Context context, UrlResolver urlResolver, SslDataLoader sslDataLoader) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideReportsApi(context, urlResolver, sslDataLoader));
    }

    @Override
    public ReportWebService get() {
        return provide(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get());
    }
}
