/*
 * Declares the Retrofit service for product recommendations. Both suspend methods send four
 * headers and a seller query parameter, and return a ProductsResponse. The headers come in a
 * different order from the payment service, with consumer before API key, so positional arguments
 * must follow this order.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface RecommendationApi {

    @GET("v1/recommendations/thought-for-you")
    suspend fun getThoughtForYouProducts(
        @Header("Authorization") authToken: String,
        @Header("x-consumer") xConsumer: String,
        @Header("apikey") apikey: String,
        @Header("x-country") xCountry: String,
        @Query("seller") seller: String
    ): Response<ProductsResponse>

    @GET("v2/recommendations/products")
    suspend fun getRecommendedProducts(
        @Header("Authorization") authToken: String,
        @Header("x-consumer") xConsumer: String,
        @Header("apikey") apikey: String,
        @Header("x-country") xCountry: String,
        @Query("seller") seller: String
    ): Response<ProductsResponse>
}
