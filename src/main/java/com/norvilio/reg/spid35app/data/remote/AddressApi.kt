/*
 * Declares Retrofit suspend calls that create and update a user address by sending an
 * AddressBackEnd JSON body with apikey, x-consumer, Authorization and x-country headers.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.data.remote.model.address.AddressBackEnd
import com.norvilio.reg.spid35app.data.remote.model.address.CreateAddressResponse
import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AddressApi {

    /**
     * A non-2xx reply comes back as a Response rather than an exception, so callers must check
     * code() and errorBody(). Network failures still throw from the suspend call.
     */
    @POST("address")
    suspend fun createAddress(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("Authorization") authorizationToken: String,
        @Header("x-country") xCountry: String,
        @Body addressBackEnd: AddressBackEnd,
    ): Response<CreateAddressResponse>

    /**
     * The id is percent-encoded into the path, so an id containing a slash stays one segment. The
     * reply is a GenericResponse, not the created-address model.
     */
    @PUT("address/{id}")
    suspend fun updateAddress(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("Authorization") authorizationToken: String,
        @Header("x-country") xCountry: String,
        @Path("id") id: String,
        @Body addressBackEnd: AddressBackEnd,
    ): Response<GenericResponse>
}
