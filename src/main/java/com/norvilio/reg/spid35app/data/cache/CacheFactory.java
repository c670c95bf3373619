/*
 * Builds a CommonCacheImpl from an AnalyticsPreferences taken from a Provider. get asks the
 * provider on each call and hands the result to newInstance, so every call returns a new cache.
 * create wraps the constructor, and newInstance builds the cache directly when a preferences
 * object is already at hand.
 */
package com.norvilio.reg.spid35app.data.cache;

import app.prefs2.AnalyticsPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheFactory implements Factory<CommonCacheImpl> {
  private final Provider<AnalyticsPreferences> databaseProvider;

  public CacheFactory(Provider<AnalyticsPreferences> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CommonCacheImpl get() {
    // A null provider fails here with a NullPointerException, not at construction.
    return newInstance(databaseProvider.get());
  }

  public static CacheFactory create(Provider<AnalyticsPreferences> databaseProvider) {
    return new CacheFactory(databaseProvider);
  }

  public static CommonCacheImpl newInstance(AnalyticsPreferences database) {
    return new CommonCacheImpl(database);
  }
}
