/*
 * Retrofit definition of the GET v1/cms/offers call. It sends consumer, country and apikey as
 * headers and seller as a query parameter, all nullable.
 */
package app.offers2

import com.norvilio.reg.spid35app.offers.data.remote.model.OffersWrapperResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface OffersService {

    @GET("v1/cms/offers")
    suspend fun getOffers(
        @Header("x-consumer") consumer: String?,
        @Header("x-country") country: String?,
        @Header("apikey") apikey: String?,
        @Query("seller") seller: String?
    ): Response<OffersWrapperResponse>
}
