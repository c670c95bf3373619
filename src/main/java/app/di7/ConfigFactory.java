/*
 * Supplies the LoadingDialogFragment from ContextModule and rejects a null result; get() and the
 * static createConfig share one path.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import loading.LoadingDialogFragment;

public final class ConfigFactory implements Factory<LoadingDialogFragment> {

    @Override
    public LoadingDialogFragment get() {
        return createConfig();
    }

    public static LoadingDialogFragment createConfig() {
        return Preconditions.checkNotNullFromProvides(ContextModule.provideDispatcherProvider());
    }
}
