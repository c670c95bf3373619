package app.orders.di;

import dagger.internal.Preconditions;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

public final class ContextStoreFactory implements Factory<SpidAnalyticsLogger> {
  /**
   * Static use only; callers pass the Context themselves, as provideStore() does.
   */
  public static SpidAnalyticsLogger newInstance(Context context) {
    return Preconditions.checkNotNullFromProvides(UtilityModule.provideAnalyticsLogger(context));
  }
}
