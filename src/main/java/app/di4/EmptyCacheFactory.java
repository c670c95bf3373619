package app.di4;

import app.root.RootChecker;

import dr.c_2;
import dr.f_2;

/**
 * The factory is stateless, so create() always returns one shared instance. Each get() still calls
 * AppServicesModule.provideAnalytics() for a RootChecker.
 */
public final class EmptyCacheFactory implements c_2<RootChecker> {
  public static EmptyCacheFactory create() {
    return Holder.instance;
  }

  public static RootChecker newInstance() {
    return f_2.f(AppServicesModule.provideAnalytics());
  }

  @Override
  public RootChecker get() {
    return newInstance();
  }

  /**
   * The holder class defers creating the instance until create() first runs, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class Holder {
    private static final EmptyCacheFactory instance = new EmptyCacheFactory();
  }
}
