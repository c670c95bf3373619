package app.di11;

import dr.Factory;
import dr.Preconditions;
import app.version.VersionValidator;

/**
 * Has no inputs. Every get() calls UtilsModule.provideTracker again.
 */
public final class ValidatorFactory implements Factory<VersionValidator> {
    @Override
    public VersionValidator get() {
        return provideValidator();
    }

    public static VersionValidator provideValidator() {
        return Preconditions.f(UtilsModule.provideTracker());
    }
}
