/*
 * Adapts FactoryModule.provideDataStore into a Dagger Factory that turns a RemoteDataSource into a
 * LocationService.
 */
package com.norvilio.reg.spid35app.location.ui.di;

import app.location2.LocationService;
import app.remote.source.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationServiceFactory implements Factory<LocationService> {
  private final FactoryModule factoryModule;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  public LocationServiceFactory(FactoryModule factoryModule,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    this.factoryModule = factoryModule;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  /**
   * Reads the data source and runs the module method on every call; the components add caching by
   * wrapping this factory in DoubleCheck.
   */
  @Override
  public LocationService get() {
    return createLocationService(factoryModule, remoteDataSourceProvider.get());
  }

  public static LocationServiceFactory create(FactoryModule factoryModule,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new LocationServiceFactory(factoryModule, remoteDataSourceProvider);
  }

  /**
   * A null result from provideDataStore throws NullPointerException here instead of reaching the
   * use cases.
   */
  public static LocationService createLocationService(FactoryModule factoryModule,
      RemoteDataSource remoteDataSource) {
    return Preconditions.checkNotNullFromProvides(factoryModule.provideDataStore(remoteDataSource));
  }
}
