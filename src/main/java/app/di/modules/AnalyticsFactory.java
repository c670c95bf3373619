/*
 * Dagger factory that yields a ProductWebService built by
 * ApiServiceModule.Providers.provideCatalogApi from a Context, a UrlResolver and an SslDataLoader.
 * On each get(), it pulls a fresh value from each of its three providers and passes them to the
 * static provideAnalytics. provideAnalytics throws NullPointerException if the module returns
 * null. Nothing is cached here, so every get() returns whatever provideCatalogApi builds at that
 * moment; the component that creates this factory uses it unscoped.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import app.config2.UrlResolver;
import app.productdetail.remote.ProductWebService;
import app.ssl.SslDataLoader;

public final class AnalyticsFactory implements Factory<ProductWebService> {
    private final Provider<Context> contextProvider;
    private final Provider<UrlResolver> sourceProvider;
    private final Provider<SslDataLoader> transformerFactoryProvider;

    public AnalyticsFactory(Provider<Context> provider, Provider<UrlResolver> provider2, Provider<SslDataLoader> provider3) {
        this.contextProvider = provider;
        this.sourceProvider = provider2;
        this.transformerFactoryProvider = provider3;
    }

    public static AnalyticsFactory create(Provider<Context> provider, Provider<UrlResolver> provider2, Provider<SslDataLoader> provider3) {
        return new AnalyticsFactory(provider, provider2, provider3);
    }

    public static ProductWebService provideAnalytics(Context context, UrlResolver urlResolver, SslDataLoader sslDataLoader) {
        return Preconditions.checkNotNullFromProvides(ApiServiceModule.Providers.provideCatalogApi(context, urlResolver, sslDataLoader));
    }

    @Override // javax.inject.Provider
    public ProductWebService get() {
        return provideAnalytics(this.contextProvider.get(), this.sourceProvider.get(), this.transformerFactoryProvider.get());
    }
}
