/*
 * Fetches one address by id with a GET and reuses the CreateAddressResponse model for the reply.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.data.remote.model.address.CreateAddressResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface AddressDetailApi {
    /**
     * The header parameters run in a different order than in AddressApi. All of them are Strings,
     * so swapped positional arguments still compile.
     */
    @GET("address/{addressId}")
    suspend fun getAddress(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String,
        @Header("Authorization") authorizationToken: String,
        @Path("addressId") addressId: String,
    ): Response<CreateAddressResponse>
}
