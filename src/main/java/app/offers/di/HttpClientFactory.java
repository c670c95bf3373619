/*
 * Supplies the analytics logger produced by CoreModule.provideSettings for a context, throwing if
 * that result is null.
 */
package app.offers.di;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import dagger.internal.Preconditions;

public final class HttpClientFactory {
  public static SpidAnalyticsLogger provideClient(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideSettings(context));
  }
}
