/*
 * Retrofit interface for listing and deleting saved addresses, both relative to the service's base
 * URL. Returning Response keeps non-2xx replies as values for RemoteImpl to check, and null header
 * arguments are left out of the request.
 */
package factory

import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import com.norvilio.reg.spid35app.location.data.model.GetAllAddressesResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface WebServiceApi {
    @GET("address")
    suspend fun getAllAddresses(
        @Header("apikey") apiKey: String?,
        @Header("x-consumer") xConsumer: String?,
        @Header("Authorization") authorization: String?,
        @Header("x-country") xCountry: String?
    ): Response<GetAllAddressesResponse>
    /**
     * Retrofit URL-encodes id before putting it in place of {id}; a null id makes Retrofit throw.
     */
    @DELETE("address/{id}")
    suspend fun deleteAddress(
        @Header("apikey") apiKey: String?,
        @Header("x-consumer") xConsumer: String?,
        @Header("Authorization") authorization: String?,
        @Header("x-country") xCountry: String?,
        @Path("id") id: String?
    ): Response<GenericResponse>
}
