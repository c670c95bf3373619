/*
 * Provides the LoadingDialogFragment that ServicesModule.provideLogger() returns, null-checked;
 * the static method lets callers skip the Provider.
 */
package di2;

import loading.LoadingDialogFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureFlagsFactory implements Factory<LoadingDialogFragment> {
  @Override
  public LoadingDialogFragment get() {
    return provideFeatureFlags();
  }

  public static LoadingDialogFragment provideFeatureFlags() {
    return Preconditions.checkNotNullFromProvides(ServicesModule.provideLogger());
  }
}
