/*
 * Declares suspend operations for location data: beach delivery spots, all addresses for a region,
 * and deleting an address. Each returns a SpidResult carrying the data or an error.
 */
package app.location

import com.norvilio.reg.spid35app.location.domain.model.Addresses
import com.norvilio.reg.spid35app.location.domain.model.GenericResponseLocations

import app.result4.SpidResult

interface LocationApi {

    suspend fun getBeachDeliverySpots(consumer: String, country: String): SpidResult<Addresses>

    suspend fun getAllAddresses(
        consumer: String,
        country: String,
        region: String
    ): SpidResult<Addresses>

    suspend fun deleteAddress(
        supportUrl: String,
        consumer: String,
        country: String,
        regionId: String
    ): SpidResult<GenericResponseLocations>
}
