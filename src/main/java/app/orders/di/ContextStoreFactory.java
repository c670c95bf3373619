package app.orders.di;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

public final class ContextStoreFactory implements dr.c_2<SpidAnalyticsLogger> {
  /**
   * Static use only; callers pass the Context themselves, as provideStore() does.
   */
  public static SpidAnalyticsLogger newInstance(Context context) {
    return dr.f_2.f(UtilityModule.provideAnalyticsLogger(context));
  }
}
