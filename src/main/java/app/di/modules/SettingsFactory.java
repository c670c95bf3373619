package app.di.modules;

import app.validation.PriceFormatter;

/**
 * Has no state; every call goes through AppModule.companion.providePriceFormatter().
 */
public final class SettingsFactory implements dr.c_2<PriceFormatter> {
    public static PriceFormatter provideSettings() {
        return dr.f_2.f(AppModule.companion.providePriceFormatter());
    }

    @Override // javax.inject.Provider
    public PriceFormatter get() {
        return provideSettings();
    }
}
