package app.di12;

import android.content.Context;

import analytics.AnalyticsLogger;
import dr.c_2;
import dr.f_2;

public final class ServiceFactory implements c_2<AnalyticsLogger> {

    /**
     * Builds the logger from StorageModule storage for the given context on each call.
     */
    public static AnalyticsLogger provideService(Context context) {
        return f_2.f(StorageModule.provideStorage(context));
    }
}
