package app.checkout.di;

import android.content.Context;

import analytics.AnalyticsLogger;

public final class ClientModule implements dr.Factory<AnalyticsLogger> {

    /**
     * Delegates to CheckoutModule. The component passes the application context on every
     * injection.
     */
    public static AnalyticsLogger provideClient(Context context) {
        return dr.Preconditions.f(CheckoutModule.provideClient(context));
    }

    @Override
    public AnalyticsLogger get() {
        return provideClient(null);
    }
}
