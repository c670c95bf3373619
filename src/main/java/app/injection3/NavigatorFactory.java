/*
 * Dagger factory for SpidAnalyticsLogger. It builds the logger from a Context through
 * ContextModule and rejects a null result.
 */
package app.injection3;

import analytics.SpidAnalyticsLogger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<SpidAnalyticsLogger> {
  private final Provider<Context> contextProvider;

  public NavigatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NavigatorFactory create(Provider<Context> contextProvider) {
    return new NavigatorFactory(contextProvider);
  }

  @Override
  public SpidAnalyticsLogger get() {
    return provideNavigator(contextProvider.get());
  }

  public static SpidAnalyticsLogger provideNavigator(Context context) {
    // checkNotNullFromProvides throws NullPointerException if ContextModule returns null.
    return Preconditions.checkNotNullFromProvides(ContextModule.provideContextHelper(context));
  }
}
