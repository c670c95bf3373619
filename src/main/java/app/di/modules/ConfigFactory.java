/*
 * Stateless Dagger factory: each get() or provideConfig() call returns the LoadingDialogFragment
 * from AppModule.provideSessionStore and throws NullPointerException if it is null.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import loading.LoadingDialogFragment;

public final class ConfigFactory implements Factory<LoadingDialogFragment> {
    public static LoadingDialogFragment provideConfig() {
        return Preconditions.checkNotNullFromProvides(AppModule.provideSessionStore());
    }

    @Override // javax.inject.Provider
    public LoadingDialogFragment get() {
        return provideConfig();
    }
}
