/*
 * Builds a RemoteProvider by passing the remote API from its provider to
 * MapperModule.provideOffersRemote.
 */
package app.offers.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import di3.RemoteProvider;

import app.offers.remote.OffersRemoteApi;

/**
 * Dagger factory for RemoteProvider, backed by a provider of the remote API.
 */
public final class RepositoryFactory implements Factory<RemoteProvider> {
  private final MapperModule component;

  private final Provider<OffersRemoteApi> provider;

  public RepositoryFactory(MapperModule component, Provider<OffersRemoteApi> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public RemoteProvider get() {
    // Resolves the API provider on every call and keeps no result; any caching comes from the
    // caller, as with the DoubleCheck wrapper in OffersComponentFactory.
    return provideRepository(component, provider.get());
  }

  public static RepositoryFactory create(MapperModule component,
      Provider<OffersRemoteApi> provider) {
    return new RepositoryFactory(component, provider);
  }

  public static RemoteProvider provideRepository(MapperModule instance,
      OffersRemoteApi datasource) {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOffersRemote(datasource));
  }
}
