/*
 * Looks up stores with a POST that carries SellerRequestBody and returns Store, without an
 * Authorization header.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import seller.Store

interface SellerApi {

    /**
     * It is a POST, so the lookup criteria travel in the body rather than in the query string.
     */
    @POST("stores")
    suspend fun getSellers(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") consumer: String,
        @Header("x-country") country: String,
        @Body body: SellerRequestBody
    ): Response<Store>
}
