/*
 * Declares the Retrofit GET that lists a seller's products in a category, one page per call, with
 * paging, ordering and availability sent as query parameters.
 */
package app.category.remote

import com.norvilio.reg.spid35app.categories.data.remote.model.ProductsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The catalog service (host_catalog) that lists a category's products page by page.
 */
interface WebServiceApi {

    /**
     * Category is marked as already encoded, so Retrofit does not escape it. A value such as
     * "shoes/running" becomes two path segments, v2/products/{seller}/shoes/running.
     */
    @GET("v2/products/{seller}/{category}")
    suspend fun getProductsByCategory(
        @Header("x-consumer") xConsumer: String,
        @Path("seller") seller: String,
        @Header("apikey") apiKey: String,
        @Path(value = "category", encoded = true) category: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderBy") orderBy: String,
        @Query("onlyAvailable") onlyAvailable: Boolean,
        @Header("x-country") xCountry: String
    ): Response<ProductsResponse>
}
