package app.di9;

import dialog.LoadingDialogFragment;

import dr.c_2;
import dr.f_2;

/**
 * Needs no inputs, so it has no fields and no create().
 */
public final class NotifierFactory implements c_2<LoadingDialogFragment> {
  public static LoadingDialogFragment provideNotifier() {
    return f_2.f(AppModule.provideClock());
  }

  @Override
  public LoadingDialogFragment get() {
    return provideNotifier();
  }
}
