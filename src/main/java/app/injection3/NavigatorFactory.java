package app.injection3;

import analytics.SpidAnalyticsLogger;

import android.content.Context;

import dr.Factory;
import dr.Preconditions;

public final class NavigatorFactory implements Factory<SpidAnalyticsLogger> {
  public static SpidAnalyticsLogger provideNavigator(Context context) {
    // A null from ContextModule.provideContextHelper throws here instead of reaching injected
    // fields.
    return Preconditions.checkNotNullFromProvides(ContextModule.provideContextHelper(context));
  }
}
