package app.di.modules;

import dagger.internal.Preconditions;

import app.validation.PriceFormatter;

/**
 * Has no state; every call goes through AppModule.companion.providePriceFormatter().
 */
public final class SettingsFactory implements Factory<PriceFormatter> {
    public static PriceFormatter provideSettings() {
        return Preconditions.checkNotNullFromProvides(AppModule.companion.providePriceFormatter());
    }

    @Override // javax.inject.Provider
    public PriceFormatter get() {
        return provideSettings();
    }
}
