/*
 * Supplies a LoadingDialogFragment from ServiceModule.provideLogger, which takes no inputs, so the
 * factory has no fields and no constructor arguments.
 */
package app.di8;

import loading.LoadingDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<LoadingDialogFragment> {
  @Override
  public LoadingDialogFragment get() {
    return provideSettings();
  }

  public static LoadingDialogFragment provideSettings() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideLogger());
  }
}
