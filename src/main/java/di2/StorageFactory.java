package di2;

import analytics.SpidAnalyticsLogger;
import android.content.Context;
import dr.f_2;

/**
 * Static only, with no get(). Callers supply the Context themselves; DaggerHomeComponent passes
 * the app component's context.
 */
public final class StorageFactory {
  public static SpidAnalyticsLogger provideStorage(Context context) {
    return f_2.f(ServicesModule.provideStorage(context));
  }
}
