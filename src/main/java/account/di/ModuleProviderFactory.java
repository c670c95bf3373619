/*
 * Supplies a LoadingDialogFragment from AppModule.provideDefaultConfig and rejects a null result.
 * get() and the static provide do the same work, with no caching.
 */
package account.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import loading.LoadingDialogFragment;

public final class ModuleProviderFactory implements Factory<LoadingDialogFragment> {

    public static LoadingDialogFragment provide() {
        return Preconditions.checkNotNullFromProvides(AppModule.provideDefaultConfig());
    }

    @Override
    public LoadingDialogFragment get() {
        return provide();
    }
}
