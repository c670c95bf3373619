/*
 * Fetches and deletes saved addresses and fetches pick-on-point spots, turning every outcome into
 * a SpidResult instead of letting errors escape. Address calls go through WebServiceApi, the spot
 * call through LocationCmsApi, and all three send NetworkConstants.apiKey as the apikey header.
 * Each method checks in the same order: the HTTP code, then a non-null body, then the body's own
 * status, and only then maps the body to a domain model.
 */
package factory

import app.location.LocationApi
import app.result4.SpidResult
import com.norvilio.reg.spid35app.location.domain.model.Addresses
import com.norvilio.reg.spid35app.location.domain.model.GenericResponseLocations
import com.norvilio.reg.spid35app.network.NetworkConstants
import javax.inject.Inject
import location.mapping.toAddresses
import location.mapping.toGenericResponseLocations
import logging.Logger

class RemoteImpl @Inject constructor(private val webServiceRetrofit: WebServiceApi, private val locationCmsApi: LocationCmsApi) : LocationApi {
    /**
     * Worked case: HTTP 200 with a body whose status is 404 returns Exception(response.message())
     * with errKey "404". HTTP 500 returns only the exception, with no errKey.
     */
    override suspend fun getAllAddresses(authorization: String, country: String, consumer: String): SpidResult<Addresses> {
        return try {
            val response = webServiceRetrofit.getAllAddresses(
                NetworkConstants.apiKey,
                consumer,
                authorization,
                country
            )
            // Only the exact code 200 passes. Another 2xx such as 204, or a 200 with a null body,
            // falls through to the plain error result.
            if (response.code() == 200 && response.body() != null) {
                // A missing status counts as success; any status other than 200 is an error.
                if (response.body()!!.status != null && response.body()!!.status?.toInt() != 200) {
                    SpidResult(exception = Exception(response.message()) , errKey = response.body()!!.status?.toString())
                } else SpidResult(entity = response.body()!!.toAddresses())
            } else SpidResult(exception = Exception(response.message()))
        } catch (ex: Exception) {
            // Anything thrown inside the try is logged and returned as the result's exception.
            // This covers network errors and a failure in toInt() or in the mapper.
            Logger.d(ex)
            SpidResult(exception = ex)
        }
    }

    /**
     * Same flow as getAllAddresses, with the id sent as the path segment; on success the body is
     * mapped through toGenericResponseLocations.
     */
    override suspend fun deleteAddress(authorization: String, id: String, country: String, consumer: String): SpidResult<GenericResponseLocations> {
        return try {
            val response = webServiceRetrofit.deleteAddress(
                NetworkConstants.apiKey,
                consumer,
                authorization,
                country,
                id
            )
            if (response.code() == 200 && response.body() != null) {
                // A missing status counts as success; any status other than 200 is an error.
                if (response.body()!!.status != null && response.body()!!.status?.toInt() != 200) {
                    SpidResult(exception = Exception(response.message()) , errKey = response.body()!!.status?.toString())
                } else SpidResult(entity = response.body()!!.toGenericResponseLocations())
            } else SpidResult(exception = Exception(response.message()))
        } catch (ex: Exception) {
            Logger.d(ex)
            SpidResult(exception = ex)
        }
    }

    override suspend fun getBeachDeliverySpots(country: String, consumer: String): SpidResult<Addresses> {
        return try {
            // Unlike the two address calls, this request sends no Authorization header.
            val response = locationCmsApi.getPickOnPointSpots(NetworkConstants.apiKey, consumer, country)
            if(response.code() == 200 && response.body() != null) {
                // A missing status counts as success; any status other than 200 is an error.
                if(response.body()!!.status != null && response.body()!!.status?.toInt() != 200) {
                    SpidResult(exception = Exception(response.message()), errKey = response.body()!!.status?.toString())
                } else SpidResult(entity = response.body()!!.toAddresses())
            } else SpidResult(exception = Exception(response.message()))
        } catch (ex: Exception){
            Logger.d(ex)
            SpidResult(exception = ex)
        }
    }

}
