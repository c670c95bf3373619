/*
 * get() resolves both providers and passes their values to newSessionStore, which builds a new
 * AppPreferences on every call. Nothing in this class caches the result, so each get() returns a
 * distinct instance.
 */
package app.session.factory;

import android.content.SharedPreferences;

import analytics.SpidAnalyticsLogger;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AppPreferences built from SharedPreferences and an SpidAnalyticsLogger. The field named
 * repositoryProvider holds the logger provider.
 */
public final class SessionStoreFactory implements Factory<AppPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<SpidAnalyticsLogger> repositoryProvider;

  public SessionStoreFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<SpidAnalyticsLogger> repositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppPreferences get() {
    // Preferences come first and the logger second, matching the AppPreferences constructor.
    return newSessionStore(preferencesProvider.get(), repositoryProvider.get());
  }

  public static SessionStoreFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<SpidAnalyticsLogger> repositoryProvider) {
    return new SessionStoreFactory(preferencesProvider, repositoryProvider);
  }

  /**
   * Static, so it can build AppPreferences from plain values without a factory instance or any
   * provider.
   */
  public static AppPreferences newSessionStore(SharedPreferences preferences,
      SpidAnalyticsLogger analyticsLogger) {
    return new AppPreferences(preferences, analyticsLogger);
  }
}
