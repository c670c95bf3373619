/*
 * Retrofit endpoint that posts a delivery address to the cart named by its order form id, with
 * consumer, country, API key and bearer headers on each call.
 */
package app.cart.api

import com.norvilio.reg.spid35app.domain.model.cart.AddDeliveryBodyV2
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AddressApi {

    /**
     * Returns the raw Response, so a non-2xx status does not throw and callers must check it
     * themselves.
     */
    @POST("cart/{orderFormId}/address")
    suspend fun addAddress(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String,
        @Path("orderFormId") orderFormId: String,
        @Header("Authorization") bearerToken: String,
        @Body body: AddDeliveryBodyV2
    ): Response<DeliveryResponse>
}
