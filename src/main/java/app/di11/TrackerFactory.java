/*
 * Creates the FullLoginApi by handing a Context, a UrlResolver and an SslDataLoader to
 * NetworkModule.NetworkModuleCompanion.provideApiService(). Each get() resolves the three
 * providers in that order and then delegates, and nothing is cached in this class.
 * provideTracker() can be called directly with ready instances and throws NullPointerException if
 * the module returns null. AppComponentFactory feeds it the component's Context plus fresh
 * UrlResolverFactory and SslDataLoaderFactory providers.
 */
package app.di11;

import android.content.Context;

import app.config2.UrlResolver;
import app.di2.FullLoginApi;
import app.ssl.SslDataLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerFactory implements Factory<FullLoginApi> {
    private final Provider<Context> contextProvider;

    private final Provider<UrlResolver> urlResolverProvider;

    private final Provider<SslDataLoader> sslDataLoaderProvider;

    public TrackerFactory(Provider<Context> contextProvider, Provider<UrlResolver> urlResolverProvider,
            Provider<SslDataLoader> sslDataLoaderProvider) {
        this.contextProvider = contextProvider;
        this.urlResolverProvider = urlResolverProvider;
        this.sslDataLoaderProvider = sslDataLoaderProvider;
    }

    @Override
    public FullLoginApi get() {
        return provideTracker(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get());
    }

    public static TrackerFactory create(Provider<Context> contextProvider,
            Provider<UrlResolver> urlResolverProvider, Provider<SslDataLoader> sslDataLoaderProvider) {
        return new TrackerFactory(contextProvider, urlResolverProvider, sslDataLoaderProvider);
    }

    public static FullLoginApi provideTracker(Context context, UrlResolver urlResolver,
            SslDataLoader sslDataLoader) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.NetworkModuleCompanion.provideApiService(context, urlResolver, sslDataLoader));
    }
}
