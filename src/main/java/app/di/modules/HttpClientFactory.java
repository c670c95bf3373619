package app.di.modules;

import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import analytics.AnalyticsLogger;

/**
 * Provides the AnalyticsLogger from AppModule.provideAppPreferences, reading the context provider
 * on every get().
 */
public final class HttpClientFactory implements Factory<AnalyticsLogger> {
    private final Provider<Context> contextProvider;

    public HttpClientFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AnalyticsLogger provideClient(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.provideAppPreferences(context));
    }

    @Override // javax.inject.Provider
    public AnalyticsLogger get() {
        return provideClient(this.contextProvider.get());
    }
}
