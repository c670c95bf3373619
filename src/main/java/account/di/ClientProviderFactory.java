/*
 * Turns a Context into the analytics logger through AppModule.provideLocalStorage and rejects a
 * null result. get() always throws IllegalStateException, so callers use the static provide.
 */
package account.di;

import android.content.Context;

import analytics.SpidAnalyticsLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientProviderFactory implements Factory<SpidAnalyticsLogger> {

    public static SpidAnalyticsLogger provide(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.provideLocalStorage(context));
    }

    @Override
    public SpidAnalyticsLogger get() {
        throw new IllegalStateException();
    }
}
