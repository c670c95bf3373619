package app.checkout.di;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientModule implements Factory<SpidAnalyticsLogger> {

    /**
     * Delegates to CheckoutProvidesModule. The component passes the application context on every
     * injection.
     */
    public static SpidAnalyticsLogger provideClient(Context context) {
        return Preconditions.checkNotNullFromProvides(CheckoutProvidesModule.provideStorage(context));
    }

    @Override
    public SpidAnalyticsLogger get() {
        return provideClient(null);
    }
}
