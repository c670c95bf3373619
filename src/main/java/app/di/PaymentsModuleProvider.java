/*
 * Supplies the loading dialog fragment from ProvidersModule.provideDataHelper and throws if that
 * returns null; get() and the static method take the same path.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import loading.LoadingDialogFragment;

public final class PaymentsModuleProvider implements Factory<LoadingDialogFragment> {
  @Override
  public LoadingDialogFragment get() {
    return providePaymentsModule();
  }

  public static LoadingDialogFragment providePaymentsModule() {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.provideDataHelper());
  }
}
