package app.di11;

import loading.LoadingDialogFragment;
import dr.Factory;
import dr.Preconditions;

/**
 * Has no inputs. Every get() delegates to UtilsModule.provideJsonParser.
 */
public final class CryptoFactory implements Factory<LoadingDialogFragment> {
    @Override
    public LoadingDialogFragment get() {
        return provideCrypto();
    }

    public static LoadingDialogFragment provideCrypto() {
        return Preconditions.f(UtilsModule.provideJsonParser());
    }
}
