/*
 * Builds a NavigationMenuViewModel around a NavigationMenuProcessor. Each get() fetches the
 * processor from the stored provider and passes it to newInstance, which calls the constructor, so
 * no instance is reused between calls.
 */
package app.di.source;

import app.factory.simple.NavigationMenuProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceFactory implements Factory<NavigationMenuViewModel> {
  private final Provider<NavigationMenuProcessor> sourceProvider;

  public SourceFactory(Provider<NavigationMenuProcessor> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SourceFactory create(Provider<NavigationMenuProcessor> sourceProvider) {
    return new SourceFactory(sourceProvider);
  }

  public static NavigationMenuViewModel newInstance(NavigationMenuProcessor source) {
    return new NavigationMenuViewModel(source);
  }

  @Override
  public NavigationMenuViewModel get() {
    return newInstance(sourceProvider.get());
  }
}
