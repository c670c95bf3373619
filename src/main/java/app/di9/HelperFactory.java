/*
 * Gets a SpidAnalyticsLogger from AppModule.provideResourceProvider using a Context. get() fetches
 * the Context each time, and provideHelper rejects a null result with a NullPointerException.
 * SearchComponent also calls provideHelper directly with the app component's Context.
 */
package app.di9;

import android.content.Context;

import analytics.SpidAnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperFactory implements Factory<SpidAnalyticsLogger> {
  private final Provider<Context> contextProvider;

  public HelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static HelperFactory create(Provider<Context> contextProvider) {
    return new HelperFactory(contextProvider);
  }

  public static SpidAnalyticsLogger provideHelper(Context instance) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideResourceProvider(instance));
  }

  @Override
  public SpidAnalyticsLogger get() {
    return provideHelper(contextProvider.get());
  }
}
