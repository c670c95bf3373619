/*
 * Supplies a LoadingDialogFragment from UtilityModule with no inputs. get() and the static
 * newInstance() run the same null-checked call.
 */
package app.orders.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import loading.LoadingDialogFragment;

public final class LoadingDialogFragmentFactory implements Factory<LoadingDialogFragment> {
  public static LoadingDialogFragment newInstance() {
    return Preconditions.checkNotNullFromProvides(UtilityModule.provideLoadingDialogFragment());
  }

  @Override
  public LoadingDialogFragment get() {
    return newInstance();
  }
}
