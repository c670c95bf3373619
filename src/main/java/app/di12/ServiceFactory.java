package app.di12;

import android.content.Context;

import analytics.AnalyticsLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<AnalyticsLogger> {

    /**
     * Builds the logger from StorageModule storage for the given context on each call.
     */
    public static AnalyticsLogger provideService(Context context) {
        return Preconditions.checkNotNullFromProvides(StorageModule.provideStorage(context));
    }
}
