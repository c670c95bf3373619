package di2;

import dialogs.LoadingDialogFragment;
import dr.c_2;
import dr.f_2;

/**
 * Holds no state. Every call goes to ServicesModule.provideLogger() again.
 */
public final class FeatureFlagsFactory implements c_2<LoadingDialogFragment> {
  @Override
  public LoadingDialogFragment get() {
    return provideFeatureFlags();
  }

  public static LoadingDialogFragment provideFeatureFlags() {
    return f_2.f(ServicesModule.provideLogger());
  }
}
