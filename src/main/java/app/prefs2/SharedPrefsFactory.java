/*
 * Produces AnalyticsPreferences from SharedPreferences and a SpidAnalyticsLogger. create() stores
 * both providers. get() resolves them on each call and builds a new instance through
 * newInstance(), which callers can also use directly with ready values.
 */
package app.prefs2;

import android.content.SharedPreferences;

import analytics.SpidAnalyticsLogger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedPrefsFactory implements Factory<AnalyticsPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<SpidAnalyticsLogger> storeProvider;

  public SharedPrefsFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<SpidAnalyticsLogger> storeProvider) {
    this.preferencesProvider = preferencesProvider;
    this.storeProvider = storeProvider;
  }

  public static SharedPrefsFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<SpidAnalyticsLogger> storeProvider) {
    return new SharedPrefsFactory(preferencesProvider, storeProvider);
  }

  public static AnalyticsPreferences newInstance(SharedPreferences preferences,
      SpidAnalyticsLogger analyticsLogger) {
    return new AnalyticsPreferences(preferences, analyticsLogger);
  }

  @Override
  public AnalyticsPreferences get() {
    // The preferences are resolved before the logger, matching the constructor's parameter order,
    // and a new instance is returned each call.
    return newInstance(preferencesProvider.get(), storeProvider.get());
  }
}
