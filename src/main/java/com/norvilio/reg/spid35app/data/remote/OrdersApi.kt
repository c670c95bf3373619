/*
 * Reads a user's orders: a paged list filtered by state, the detail of one order, and that order's
 * checkout. All three calls send the same four headers.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.data.remote.model.orders.GetOrdersResponse
import com.norvilio.reg.spid35app.data.remote.model.orders.OrderDetailResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface OrdersApi {

    /**
     * Kotlin callers that omit the last three arguments get the defaults: page 1, per_page 25 and
     * orderState IN_PROGRESS. A bare call therefore fetches the first 25 in-progress orders.
     */
    @GET("api/v1/orders")
    suspend fun getOrdersInCourse(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("Authorization") authToken: String,
        @Header("apikey") apiKey: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25,
        @Query("orderState") orderState: String = "IN_PROGRESS"
    ): Response<GetOrdersResponse>

    @GET("api/v1/orders/{orderId}")
    suspend fun getOrderDetail(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("Authorization") authToken: String,
        @Header("apikey") apiKey: String,
        @Path("orderId") orderId: String
    ): Response<OrderDetailResponse>

    /**
     * Uses the v2 path with a checkout suffix, yet deserializes into the same OrderDetailResponse
     * as getOrderDetail.
     */
    @GET("api/v2/orders/{orderId}/checkout")
    suspend fun getOrderCheckout(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("Authorization") authToken: String,
        @Header("apikey") apiKey: String,
        @Path("orderId") orderId: String
    ): Response<OrderDetailResponse>

}
