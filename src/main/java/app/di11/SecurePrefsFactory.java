/*
 * Builds a SpidAnalyticsLogger by passing a Context to UtilsModule.provideStorage(); get() first
 * pulls the Context from its provider. AppComponentFactory uses both forms: create() for its
 * securePrefs binding, and the static method with the parent's Context. A null result is rejected
 * with NullPointerException.
 */
package app.di11;

import android.content.Context;

import analytics.SpidAnalyticsLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurePrefsFactory implements Factory<SpidAnalyticsLogger> {
    private final Provider<Context> contextProvider;

    public SecurePrefsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SpidAnalyticsLogger get() {
        return provideSecurePrefs(contextProvider.get());
    }

    public static SecurePrefsFactory create(Provider<Context> contextProvider) {
        return new SecurePrefsFactory(contextProvider);
    }

    public static SpidAnalyticsLogger provideSecurePrefs(Context context) {
        return Preconditions.checkNotNullFromProvides(UtilsModule.provideStorage(context));
    }
}
