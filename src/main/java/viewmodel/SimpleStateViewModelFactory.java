package viewmodel;

import dagger.internal.Factory;
import viewmodel2.SimpleStateViewModel;

/**
 * Holds no state. get() always returns a new SimpleStateViewModel, while create() always returns the same
 * factory.
 */
public final class SimpleStateViewModelFactory implements Factory<SimpleStateViewModel> {
  @Override
  public SimpleStateViewModel get() {
    return newInstance();
  }

  public static SimpleStateViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SimpleStateViewModel newInstance() {
    return new SimpleStateViewModel();
  }

  private static final class InstanceHolder {
    private static final SimpleStateViewModelFactory INSTANCE = new SimpleStateViewModelFactory();
  }
}
