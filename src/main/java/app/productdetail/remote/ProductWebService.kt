/*
 * Retrofit declaration of the catalog SKU lookup: the consumer, country and API key go in headers,
 * the seller in the path, and sku and onlyAvailable in the query. The call returns Response, so an
 * HTTP error code comes back as a value instead of being thrown.
 */
package app.productdetail.remote

import app.data.model.SkuResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductWebService {

    @GET("v2/catalog/{seller}/sku")
    suspend fun fetchSku(
            @Header("x-consumer") xConsumer : String,
            @Header("x-country") xCountry : String,
            @Header("apikey") apiKey : String,
            @Path("seller") seller : String,
            @Query("sku") sku : String,
            @Query("onlyAvailable") onlyAvailable : Boolean
    ) : Response<SkuResponse>
}
