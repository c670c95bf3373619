/*
 * Produces a SpidAnalyticsLogger from a Context through UtilityModule.provideSpidAnalyticsLogger.
 * The Context is resolved lazily in get() or taken directly by newInstance().
 */
package app.orders.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import javax.inject.Provider;

public final class ContextStoreFactory implements Factory<SpidAnalyticsLogger> {
  private final Provider<Context> contextProvider;

  public ContextStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextStoreFactory create(Provider<Context> contextProvider) {
    return new ContextStoreFactory(contextProvider);
  }

  @Override
  public SpidAnalyticsLogger get() {
    return newInstance(contextProvider.get());
  }

  public static SpidAnalyticsLogger newInstance(Context context) {
    // A null logger returned by the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UtilityModule.provideSpidAnalyticsLogger(context));
  }
}
