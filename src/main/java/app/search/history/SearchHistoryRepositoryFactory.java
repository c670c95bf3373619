/*
 * Supplies SearchHistoryRepository instances from an AppPreferences provider. create wraps the
 * provider, and newInstance calls the constructor with a ready AppPreferences. get resolves the
 * provider and then calls newInstance.
 */
package app.search.history;

import app.session.factory.AppPreferences;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a SearchHistoryRepository from AppPreferences.
 */
public final class SearchHistoryRepositoryFactory implements Factory<SearchHistoryRepository> {
  private final Provider<AppPreferences> sharedPreferencesProvider;

  public SearchHistoryRepositoryFactory(Provider<AppPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static SearchHistoryRepositoryFactory create(
      Provider<AppPreferences> sharedPreferencesProvider) {
    return new SearchHistoryRepositoryFactory(sharedPreferencesProvider);
  }

  public static SearchHistoryRepository newInstance(AppPreferences sharedPreferences) {
    return new SearchHistoryRepository(sharedPreferences);
  }

  @Override
  public SearchHistoryRepository get() {
    // Asks the provider on every call and returns a new repository each time; nothing is cached in
    // the factory.
    return newInstance(sharedPreferencesProvider.get());
  }
}
