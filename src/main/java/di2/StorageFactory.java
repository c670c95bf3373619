/*
 * Static helper passing a Context to ServicesModule.provideStorage() and rejecting a null result
 * with NullPointerException.
 */
package di2;

import analytics.SpidAnalyticsLogger;
import android.content.Context;
import dagger.internal.Preconditions;

public final class StorageFactory {
  public static SpidAnalyticsLogger provideStorage(Context context) {
    return Preconditions.checkNotNullFromProvides(ServicesModule.provideStorage(context));
  }
}
