package app.di;

import dagger.internal.Preconditions;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

public final class PaymentsModule implements Factory<SpidAnalyticsLogger> {
  /**
   * Delegates to ProvidersModule.provideHelper with the given context on every call.
   */
  public static SpidAnalyticsLogger providePaymentsApi(Context context
  ) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.provideHelper(context)
    );
  }
}
