/*
 * Fetches frequent products for a seller, passed as the seller query parameter, with an authorized
 * GET that returns ProductsResponse.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface FrequentProductsApi {

    /**
     * The header order here differs from the other interfaces, and arguments are matched by
     * position, not by name.
     */
    @GET("frequent-products")
    suspend fun getFrequentProducts(
        @Header("Authorization") authorizationToken: String,
        @Header("x-consumer") xConsumer: String,
        @Header("apikey") apiKey: String,
        @Header("x-country") xCountry: String,
        @Query("seller") seller: String
    ): Response<ProductsResponse>
}
