package app.checkout.di;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

public final class ClientModule implements dr.Factory<SpidAnalyticsLogger> {

    /**
     * Delegates to CheckoutModule. The component passes the application context on every
     * injection.
     */
    public static SpidAnalyticsLogger provideClient(Context context) {
        return dr.Preconditions.f(CheckoutModule.provideClient(context));
    }

    @Override
    public SpidAnalyticsLogger get() {
        return provideClient(null);
    }
}
