/*
 * Retrofit interface for the pick-on-point spots request. Returning Response means HTTP errors
 * come back as values, and a null header argument makes Retrofit omit that header.
 */
package factory

import com.norvilio.reg.spid35app.location.data.model.GetAllAddressesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface LocationCmsApi {
    @GET("v1/cms/pick-on-point")
    suspend fun getPickOnPointSpots(
        @Header("apikey") apiKey: String?,
        @Header("x-consumer") xConsumer: String?,
        @Header("x-country") country: String?
    ): Response<GetAllAddressesResponse>
}
