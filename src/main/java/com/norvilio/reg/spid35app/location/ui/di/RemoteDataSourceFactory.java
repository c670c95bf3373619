/*
 * Wraps FactoryModule.provideFactory as a Dagger Factory that builds a RemoteDataSource from
 * whatever LocationApi its provider yields.
 */
package com.norvilio.reg.spid35app.location.ui.di;

import app.location.LocationApi;
import app.remote.source.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteDataSourceFactory implements Factory<RemoteDataSource> {
  private final FactoryModule factoryModule;

  private final Provider<LocationApi> locationApiProvider;

  public RemoteDataSourceFactory(FactoryModule factoryModule,
      Provider<LocationApi> locationApiProvider) {
    this.factoryModule = factoryModule;
    this.locationApiProvider = locationApiProvider;
  }

  @Override
  public RemoteDataSource get() {
    // Calls the LocationApi provider and the module method on each get(); the components wrap this
    // factory in DoubleCheck, so it runs once per component.
    return createRemoteDataSource(factoryModule, locationApiProvider.get());
  }

  public static RemoteDataSourceFactory create(FactoryModule factoryModule,
      Provider<LocationApi> locationApiProvider) {
    return new RemoteDataSourceFactory(factoryModule, locationApiProvider);
  }

  public static RemoteDataSource createRemoteDataSource(FactoryModule factoryModule, LocationApi locationApi) {
    // Throws NullPointerException if provideFactory returns null.
    return Preconditions.checkNotNullFromProvides(factoryModule.provideFactory(locationApi));
  }
}
