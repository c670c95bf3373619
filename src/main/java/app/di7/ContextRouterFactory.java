package app.di7;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

public final class ContextRouterFactory implements dr.c_2<SpidAnalyticsLogger> {
    @Override
    public SpidAnalyticsLogger get() {
        // get() has no Context to pass, so it calls createRouter with null. Callers with a Context
        // use createRouter directly.
        return createRouter(null);
    }

    public static SpidAnalyticsLogger createRouter(Context context) {
        return dr.f_2.f(ContextModule.provideResourceProvider(context));
    }
}
