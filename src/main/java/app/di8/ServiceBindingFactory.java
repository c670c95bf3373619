/*
 * Turns CacheRemoteModule.provideCartRepository into a CacheRemoteSource provider. get() takes a
 * CounterStore and a client from its two providers and passes both, with the held module, to the
 * module method. No result is cached here; the components add a DoubleCheck wrapper around this
 * factory.
 */
package app.di8;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.categories.api.CounterStore;
import app.datasource.CacheRemoteSource;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ServiceBindingFactory implements Factory<CacheRemoteSource> {
  private final CacheRemoteModule module;

  private final Provider<CounterStore> serviceProvider;

  // Typed as app.categories.api.CategoriesApi, not the app.category.remote type. The components
  // fill it with a RemoteImpl provider through a raw cast.
  private final Provider<app.categories.api.CategoriesApi> clientProvider;

  public ServiceBindingFactory(CacheRemoteModule module,
      Provider<CounterStore> serviceProvider, Provider<app.categories.api.CategoriesApi> clientProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CacheRemoteSource get() {
    return newInstance(module, serviceProvider.get(), clientProvider.get());
  }

  public static ServiceBindingFactory create(CacheRemoteModule module,
      Provider<CounterStore> serviceProvider, Provider<app.categories.api.CategoriesApi> clientProvider) {
    return new ServiceBindingFactory(module, serviceProvider, clientProvider);
  }

  public static CacheRemoteSource newInstance(CacheRemoteModule module, CounterStore service,
      app.categories.api.CategoriesApi client) {
    // A null from provideCartRepository throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideCartRepository(service, client));
  }
}
