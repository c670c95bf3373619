/*
 * Asks the backend to generate a checkout payment transaction by POSTing a PaymentRequestBody and
 * returning PaymentResponseBody.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PaymentApi {

    /**
     * sessionToken is sent unchanged as Authorization. An error status arrives as a non-2xx
     * Response with an errorBody, not as an exception.
     */
    @POST("api/v1/checkout/generate-transaction")
    suspend fun generateTransaction(
        @Header("Authorization") sessionToken: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Body body: PaymentRequestBody
    ): Response<PaymentResponseBody>
}
