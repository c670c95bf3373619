package di2;

import dr.c_2;
import dr.f_2;
import version.VersionValidator;

/**
 * Holds no state. get() and provideUpdater() both call ServicesModule.provideAnalytics() anew each
 * time.
 */
public final class UpdaterFactory implements c_2<VersionValidator> {
  @Override
  public VersionValidator get() {
    return provideUpdater();
  }

  public static VersionValidator provideUpdater() {
    return f_2.f(ServicesModule.provideAnalytics());
  }
}
