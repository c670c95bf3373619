/*
 * Retrieves the checkout for an order form with a GET, passing paymentSystemName as a query
 * parameter.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CheckoutApi {

    /**
     * sessionToken is sent unchanged as the Authorization header. A non-2xx reply returns as a
     * Response to inspect rather than throwing.
     */
    @GET("api/v1/checkout/{orderFormId}")
    suspend fun getCheckout(
        @Header("Authorization") sessionToken: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Path("orderFormId") orderFormId: String,
        @Query("paymentSystemName") paymentSystemName: String
    ): Response<Checkout>
}
