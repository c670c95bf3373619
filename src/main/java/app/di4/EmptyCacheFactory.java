/*
 * Supplies the RootChecker from AppServicesModule.provideAnalytics() through one shared factory
 * instance. Each get() calls the module method again, and a null result throws.
 */
package app.di4;

import app.root.RootChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyCacheFactory implements Factory<RootChecker> {
  public static EmptyCacheFactory create() {
    return Holder.instance;
  }

  public static RootChecker newInstance() {
    return Preconditions.checkNotNullFromProvides(AppServicesModule.provideAnalytics());
  }

  @Override
  public RootChecker get() {
    return newInstance();
  }

  private static final class Holder {
    private static final EmptyCacheFactory instance = new EmptyCacheFactory();
  }
}
