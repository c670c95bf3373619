package viewmodel;

import dagger.internal.Factory;
import viewmodel2.DeleteAccountViewModel;

/**
 * Holds no state. get() always returns a new DeleteAccountViewModel, while create() always returns the same
 * factory.
 */
public final class DeleteAccountViewModelFactory implements Factory<DeleteAccountViewModel> {
  @Override
  public DeleteAccountViewModel get() {
    return newInstance();
  }

  public static DeleteAccountViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeleteAccountViewModel newInstance() {
    return new DeleteAccountViewModel();
  }

  private static final class InstanceHolder {
    private static final DeleteAccountViewModelFactory INSTANCE = new DeleteAccountViewModelFactory();
  }
}
