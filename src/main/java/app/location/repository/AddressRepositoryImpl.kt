/*
 * Implements LocationService by forwarding each suspend call to the remote source of the injected
 * RemoteDataSource. Arguments pass through in the same order, and the SpidResult comes back
 * unchanged, with no caching, mapping or error handling here. Any success, failure or thrown
 * exception from the remote side therefore reaches the caller directly.
 */
package app.location.repository

import com.norvilio.reg.spid35app.location.domain.model.Addresses
import com.norvilio.reg.spid35app.location.domain.model.GenericResponseLocations

import javax.inject.Inject

import app.location2.LocationService
import app.remote.source.RemoteDataSource
import app.result4.SpidResult

class AddressRepositoryImpl @Inject constructor(
    private val dataSourceFactory: RemoteDataSource
) : LocationService {

    override suspend fun getBeachDeliverySpots(
        cityId: String,
        countryId: String
    ): SpidResult<Addresses> {
        return dataSourceFactory.remote.getBeachDeliverySpots(cityId, countryId)
    }

    override suspend fun getAllAddresses(
        provinceId: String,
        countryId: String,
        cityId: String
    ): SpidResult<Addresses> {
        // Parameters go through in the same order they arrive: province, country, city.
        return dataSourceFactory.remote.getAllAddresses(provinceId, countryId, cityId)
    }

    override suspend fun deleteAddress(
        latitude: String,
        longitude: String,
        cityId: String,
        provinceId: String
    ): SpidResult<GenericResponseLocations> {
        // The address to delete is identified by its latitude and longitude strings together with
        // its city and province ids.
        return dataSourceFactory.remote.deleteAddress(latitude, longitude, cityId, provinceId)
    }

}
