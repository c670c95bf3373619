/*
 * Retrofit GET to v2/cms/home that sends consumer, country and API key as headers and seller as a
 * query parameter, returning the raw Response.
 */
package app.home5

import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface HomeWebService {
    @GET("v2/cms/home")
    suspend fun fetchHome(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") country: String,
        @Header("apikey") apiKey: String,
        @Query("seller") seller: String
    ): Response<HomeResponse>
}
