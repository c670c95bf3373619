/*
 * Adds a coupon to the order form named by orderFormId through a POST that carries a CuponBody and
 * returns CuponValidationsResponse.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.checkout.CuponBody
import com.norvilio.reg.spid35app.domain.model.checkout.CuponValidationsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CouponApi {

    /**
     * orderFormId is percent-encoded into the path. sessionToken goes unchanged into
     * Authorization, so any scheme prefix must already be part of it.
     */
    @POST("cart/{orderFormId}/addCoupon")
    suspend fun addCoupon(
        @Header("Authorization") sessionToken: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Path("orderFormId") orderFormId: String,
        @Body body: CuponBody
    ): Response<CuponValidationsResponse>
}
