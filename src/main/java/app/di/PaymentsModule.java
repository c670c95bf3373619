package app.di;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

public final class PaymentsModule implements dr.c_2<SpidAnalyticsLogger> {
  /**
   * Delegates to ProvidersModule.provideHelper with the given context on every call.
   */
  public static SpidAnalyticsLogger providePaymentsApi(Context context
  ) {
    return dr.f_2.f(ProvidersModule.provideHelper(context)
    );
  }
}
