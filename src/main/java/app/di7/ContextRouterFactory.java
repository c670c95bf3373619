package app.di7;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

public final class ContextRouterFactory implements Factory<SpidAnalyticsLogger> {
    @Override
    public SpidAnalyticsLogger get() {
        // get() has no Context to pass, so it calls createRouter with null. Callers with a Context
        // use createRouter directly.
        return createRouter(null);
    }

    public static SpidAnalyticsLogger createRouter(Context context) {
        return Preconditions.checkNotNullFromProvides(ContextModule.provideResourceProvider(context));
    }
}
