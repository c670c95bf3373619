/*
 * Builds the analytics logger from a Context through ContextModule and rejects a null result. The
 * instance form pulls the Context from its provider on each get(), while CartComponent2 calls the
 * static createRouter directly.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import javax.inject.Provider;

public final class ContextRouterFactory implements Factory<SpidAnalyticsLogger> {
    private final Provider<Context> contextProvider;

    public ContextRouterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SpidAnalyticsLogger get() {
        return createRouter(contextProvider.get());
    }

    public static SpidAnalyticsLogger createRouter(Context context) {
        return Preconditions.checkNotNullFromProvides(ContextModule.provideResourceProvider(context));
    }
}
