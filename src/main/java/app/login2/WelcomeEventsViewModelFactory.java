/*
 * Supplies dependency-free WelcomeEventsViewModel objects; each get() returns a new one.
 */
package app.login2;

import dagger.internal.Factory;

public final class WelcomeEventsViewModelFactory implements Factory<WelcomeEventsViewModel> {
  @Override
  public WelcomeEventsViewModel get() {
    return newInstance();
  }

  public static WelcomeEventsViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WelcomeEventsViewModel newInstance() {
    return new WelcomeEventsViewModel();
  }

  /**
   * Lazy holder: INSTANCE is created on the first create() call, and class initialization makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final WelcomeEventsViewModelFactory INSTANCE = new WelcomeEventsViewModelFactory();
  }
}
