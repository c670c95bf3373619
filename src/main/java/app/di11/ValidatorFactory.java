/*
 * Supplies a VersionValidator from UtilsModule.provideTracker(), through get() or the static
 * method, and rejects a null result with NullPointerException.
 */
package app.di11;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.version.VersionValidator;

public final class ValidatorFactory implements Factory<VersionValidator> {
    @Override
    public VersionValidator get() {
        return provideValidator();
    }

    public static VersionValidator provideValidator() {
        return Preconditions.checkNotNullFromProvides(UtilsModule.provideTracker());
    }
}
