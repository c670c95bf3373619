package app.orders.di;

import app.loading.LoadingDialogFragment;

public final class LoadingDialogFragmentFactory implements dr.c_2<LoadingDialogFragment> {
  /**
   * Calls UtilityModule on each call; every orders fragment injection calls this once.
   */
  public static LoadingDialogFragment newInstance() {
    return dr.f_2.f(UtilityModule.provideLoadingDialogFragment());
  }

  @Override
  public LoadingDialogFragment get() {
    return newInstance();
  }
}
