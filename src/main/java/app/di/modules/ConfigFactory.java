package app.di.modules;

import dialog.LoadingDialogFragment;

/**
 * Has no state; every call goes through AppModule.provideSessionStore().
 */
public final class ConfigFactory implements dr.c_2<LoadingDialogFragment> {
    public static LoadingDialogFragment provideConfig() {
        return dr.f_2.f(AppModule.provideSessionStore());
    }

    @Override // javax.inject.Provider
    public LoadingDialogFragment get() {
        return provideConfig();
    }
}
