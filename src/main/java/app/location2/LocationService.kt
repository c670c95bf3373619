/*
 * Declares suspending location calls that each return a SpidResult: listing beach delivery spots,
 * listing all addresses, and deleting one address by its id.
 */
package app.location2

import app.result4.SpidResult
import com.norvilio.reg.spid35app.location.domain.model.Addresses
import com.norvilio.reg.spid35app.location.domain.model.GenericResponseLocations

interface LocationService {

    /**
     * Unlike the other two calls, this one takes no token.
     */
    suspend fun getBeachDeliverySpots(
        xCountry: String,
        xConsumer: String,
    ): SpidResult<Addresses>

    suspend fun deleteAddress(
        token: String,
        xCountry: String,
        xConsumer: String,
        locationId: String,
    ): SpidResult<GenericResponseLocations>

    suspend fun getAllAddresses(
        token: String,
        xCountry: String,
        xConsumer: String
    ): SpidResult<Addresses>

}
