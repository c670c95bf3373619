/*
 * Sends a cart event as a VtexEventRequestBody by POST to cart/events and returns a
 * VtexEventResponse.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventRequestBody
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface VtexEventApi {

    /**
     * Uses the same four headers as CouponApi and CheckoutApi, with the session token passed
     * unchanged as Authorization.
     */
    @POST("cart/events")
    suspend fun sendVtexEvent(
        @Header("Authorization") sessionToken: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Body body: VtexEventRequestBody
    ): Response<VtexEventResponse>
}
