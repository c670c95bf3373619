/*
 * Provides a LoadingDialogFragment from StorageModule.provideDeviceInfo, throwing
 * NullPointerException when that returns null; get() delegates to provideCore.
 */
package app.di12;

import loading.LoadingDialogFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreFactory implements Factory<LoadingDialogFragment> {

    public static LoadingDialogFragment provideCore() {
        return Preconditions.checkNotNullFromProvides(StorageModule.provideDeviceInfo());
    }

    @Override
    public LoadingDialogFragment get() {
        return provideCore();
    }
}
