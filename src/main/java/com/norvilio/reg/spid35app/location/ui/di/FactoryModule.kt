/*
 * Builds the location data chain: the bound LocationApi is wrapped in RemoteDataSource, which
 * backs an AddressRepositoryImpl exposed as LocationService. Neither provider is scoped, so each
 * request builds new instances.
 */
package com.norvilio.reg.spid35app.location.ui.di

import dagger.Module
import dagger.Provides
import app.location.LocationApi
import app.remote.source.RemoteDataSource
import app.location.repository.AddressRepositoryImpl
import app.location2.LocationService

@Module
class FactoryModule {

    @Provides
    fun provideFactory(remote: LocationApi): RemoteDataSource {
        return RemoteDataSource(remote)
    }

    @Provides
    fun provideDataStore(factory: RemoteDataSource): LocationService {
        return AddressRepositoryImpl(factory)
    }
}
