/*
 * Turns StorageModule.provideStorage(context) into a SpidAnalyticsLogger, throwing
 * NullPointerException if that returns null.
 */
package app.di12;

import android.content.Context;

import analytics.SpidAnalyticsLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory {

    public static SpidAnalyticsLogger provideService(Context context) {
        return Preconditions.checkNotNullFromProvides(StorageModule.provideStorage(context));
    }
}
