/*
 * Supplies a LoadingDialogFragment from AppModule.provideClock, which takes no inputs, and fails
 * with a NullPointerException if that returns null.
 */
package app.di9;

import loading.LoadingDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifierFactory implements Factory<LoadingDialogFragment> {
  public static LoadingDialogFragment provideNotifier() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideClock());
  }

  @Override
  public LoadingDialogFragment get() {
    return provideNotifier();
  }
}
