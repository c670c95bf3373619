package app.di;

import loading.LoadingDialogFragment;

public final class PaymentsModuleProvider implements dr.c_2<LoadingDialogFragment> {
  /**
   * get() and providePaymentsModule() go through the same ProvidersModule call.
   */
  @Override
  public LoadingDialogFragment get() {
    return providePaymentsModule();
  }

  public static LoadingDialogFragment providePaymentsModule() {
    return dr.f_2.f(ProvidersModule.provideDataHelper());
  }
}
