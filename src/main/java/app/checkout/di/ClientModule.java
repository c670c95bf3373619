/*
 * Turns a Context provider into a factory for SpidAnalyticsLogger. get pulls a context and passes
 * it to the static provideClient, which throws NullPointerException if
 * CheckoutProvidesModule.provideStorage returns null.
 */
package app.checkout.di;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientModule implements Factory<SpidAnalyticsLogger> {
    private final Provider<Context> contextProvider;

    public ClientModule(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Delegates to CheckoutProvidesModule. The component passes the application context on every
     * injection.
     */
    public static SpidAnalyticsLogger provideClient(Context context) {
        return Preconditions.checkNotNullFromProvides(CheckoutProvidesModule.provideStorage(context));
    }

    @Override
    public SpidAnalyticsLogger get() {
        // Reads the context provider again on every call, so no logger is kept here.
        return provideClient(contextProvider.get());
    }
}
