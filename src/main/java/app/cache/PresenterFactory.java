/*
 * Dagger factory producing ProductsMapStore from AppPreferences: get asks the provider for
 * preferences and builds a new store on every call, with no caching here, while newInstance builds
 * one directly.
 */
package app.cache;

import app.session.factory.AppPreferences;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ProductsMapStore> {
  private final Provider<AppPreferences> provider;

  public PresenterFactory(Provider<AppPreferences> provider) {
    this.provider = provider;
  }

  public static PresenterFactory create(Provider<AppPreferences> provider) {
    return new PresenterFactory(provider);
  }

  public static ProductsMapStore newInstance(AppPreferences appPreferences) {
    return new ProductsMapStore(appPreferences);
  }

  @Override
  public ProductsMapStore get() {
    return newInstance(provider.get());
  }
}
