/*
 * Each get() returns a new ScheduleViewModel, which needs no dependencies, and create() hands out
 * one shared factory.
 */
package cart.viewmodel;

import dagger.internal.Factory;

public final class ScheduleViewModelFactory implements Factory<ScheduleViewModel> {
  @Override
  public ScheduleViewModel get() {
    return newInstance();
  }

  public static ScheduleViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleViewModel newInstance() {
    return new ScheduleViewModel();
  }

  /**
   * The holder creates the factory once, on first access, because Java initialises a nested class
   * lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final ScheduleViewModelFactory INSTANCE = new ScheduleViewModelFactory();
  }
}
