/*
 * The static provideClient turns a Context into a SpidAnalyticsLogger through
 * AppModule.provideAppPreferences and throws NullPointerException on a null result. Callers that
 * already hold a Context can call it directly without a provider, as ProductDetailComponent does.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import analytics.SpidAnalyticsLogger;

/**
 * Provides the SpidAnalyticsLogger from AppModule.provideAppPreferences, reading the context provider
 * on every get().
 */
public final class HttpClientFactory implements Factory<SpidAnalyticsLogger> {
    private final Provider<Context> contextProvider;

    public HttpClientFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SpidAnalyticsLogger provideClient(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.provideAppPreferences(context));
    }

    @Override // javax.inject.Provider
    public SpidAnalyticsLogger get() {
        return provideClient(this.contextProvider.get());
    }
}
