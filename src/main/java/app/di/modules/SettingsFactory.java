/*
 * Supplies a PriceFormatter both through a static method that callers use directly and through
 * get() for Dagger; a null result throws NullPointerException.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.validation.PriceFormatter;

/**
 * Has no state; every call goes through AppModule.Providers.provideAnalyticsTracker().
 */
public final class SettingsFactory implements Factory<PriceFormatter> {
    public static PriceFormatter provideSettings() {
        return Preconditions.checkNotNullFromProvides(AppModule.Providers.provideAnalyticsTracker());
    }

    @Override // javax.inject.Provider
    public PriceFormatter get() {
        return provideSettings();
    }
}
