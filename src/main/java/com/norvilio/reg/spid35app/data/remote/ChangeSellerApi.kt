/*
 * Declares one POST that changes the seller of the order form named by orderFormId, sending a
 * ChangeSellerRequestBody.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerRequestBody
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChangeSellerApi {
    /**
     * isCart defaults to true, so Kotlin callers that omit it still send isCart=true as a query
     * parameter. Unlike most calls here, it sends no x-country header.
     */
    @POST("cart/{orderFormId}/changeSeller")
    suspend fun changeSeller(
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") consumer: String,
        @Path("orderFormId") orderFormId: String,
        @Body body: ChangeSellerRequestBody,
        @Query("isCart") isCart: Boolean = true
    ): Response<ChangeSellerResponse>
}
