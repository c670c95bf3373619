/*
 * Provides the VersionValidator that ServicesModule.provideAnalytics() returns, with a null check;
 * the factory keeps no state.
 */
package di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.version.VersionValidator;

public final class UpdaterFactory implements Factory<VersionValidator> {
  @Override
  public VersionValidator get() {
    return provideUpdater();
  }

  public static VersionValidator provideUpdater() {
    return Preconditions.checkNotNullFromProvides(ServicesModule.provideAnalytics());
  }
}
