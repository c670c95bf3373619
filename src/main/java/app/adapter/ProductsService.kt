/*
 * Declares the Retrofit endpoints for catalog product search and autocomplete. Both suspend and
 * return the raw Response, so callers check the HTTP code themselves. The seller name fills the
 * path, while api key, consumer and, for search only, country travel as headers.
 */
package app.adapter

import app.search.remote.AutocompleteListResponse
import app.search.remote.ProductsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductsService {

    /**
     * Paging, ordering and availability go in the query string, and the search term is sent as ws.
     */
    @GET("v2/products/{sellerName}/?")
    suspend fun searchProducts(
        @Header("apikey") apikey: String,
        @Header("x-consumer") consumer: String,
        @Path("sellerName") sellerName: String,
        @Query("ws") productName: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderBy") orderBy: String,
        @Query("onlyAvailable") onlyAvailable: Boolean,
        @Header("x-country") xCountry: String
    ): Response<ProductsResponse>

    @GET("v1/catalog/{sellerName}/autocomplete?")
    suspend fun autocomplete(
        @Header("apikey") apikey: String,
        @Header("x-consumer") consumer: String,
        @Path("sellerName") sellerName: String,
        @Query("s") searchTerm: String,
        @Query("onlyAvailable") onlyAvailable: Boolean
    ): Response<AutocompleteListResponse>

}
