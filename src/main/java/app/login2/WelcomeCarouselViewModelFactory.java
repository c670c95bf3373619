/*
 * Supplies WelcomeCarouselViewModel objects, which need no dependencies, so every get() builds a
 * new one through newInstance().
 */
package app.login2;

import dagger.internal.Factory;

public final class WelcomeCarouselViewModelFactory implements Factory<WelcomeCarouselViewModel> {
  @Override
  public WelcomeCarouselViewModel get() {
    return newInstance();
  }

  public static WelcomeCarouselViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WelcomeCarouselViewModel newInstance() {
    return new WelcomeCarouselViewModel();
  }

  /**
   * INSTANCE is built the first time create() touches this holder, and JVM class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final WelcomeCarouselViewModelFactory INSTANCE = new WelcomeCarouselViewModelFactory();
  }
}
