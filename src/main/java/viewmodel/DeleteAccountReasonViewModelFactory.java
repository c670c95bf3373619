package viewmodel;

import dagger.internal.Factory;
import viewmodel2.DeleteAccountReasonViewModel;

/**
 * Holds no state. get() always returns a new DeleteAccountReasonViewModel, while create() always returns the same
 * factory.
 */
public final class DeleteAccountReasonViewModelFactory implements Factory<DeleteAccountReasonViewModel> {
  @Override
  public DeleteAccountReasonViewModel get() {
    return newInstance();
  }

  public static DeleteAccountReasonViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeleteAccountReasonViewModel newInstance() {
    return new DeleteAccountReasonViewModel();
  }

  private static final class InstanceHolder {
    private static final DeleteAccountReasonViewModelFactory INSTANCE = new DeleteAccountReasonViewModelFactory();
  }
}
