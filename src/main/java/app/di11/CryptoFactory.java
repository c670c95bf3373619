/*
 * Supplies a LoadingDialogFragment from UtilsModule.provideJsonParser(), through get() or the
 * static method, and rejects a null result.
 */
package app.di11;

import loading.LoadingDialogFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryptoFactory implements Factory<LoadingDialogFragment> {
    @Override
    public LoadingDialogFragment get() {
        return provideCrypto();
    }

    public static LoadingDialogFragment provideCrypto() {
        return Preconditions.checkNotNullFromProvides(UtilsModule.provideJsonParser());
    }
}
