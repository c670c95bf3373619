/*
 * Dagger factory for PrefsFlagRepository. Each get() takes an AnalyticsPreferences from the held
 * provider and builds a new repository from it. The static create and newInstance build the
 * factory or the repository without an instance.
 */
package app.flags;

import app.prefs2.AnalyticsPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsFlagRepositoryFactory implements Factory<PrefsFlagRepository> {
  private final Provider<AnalyticsPreferences> prefsProvider;

  public PrefsFlagRepositoryFactory(Provider<AnalyticsPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PrefsFlagRepository get() {
    return newInstance(prefsProvider.get());
  }

  public static PrefsFlagRepositoryFactory create(Provider<AnalyticsPreferences> prefsProvider) {
    return new PrefsFlagRepositoryFactory(prefsProvider);
  }

  public static PrefsFlagRepository newInstance(AnalyticsPreferences prefs) {
    return new PrefsFlagRepository(prefs);
  }
}
