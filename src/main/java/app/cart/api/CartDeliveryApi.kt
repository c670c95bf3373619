/*
 * Retrofit interface for cart operations around delivery: removing the address, clearing the cart,
 * simulating delivery windows and deleting cart messages. The consumer, country, API key and
 * bearer headers are repeated on every call. Each response is a Response wrapper, and the body
 * types differ per operation, so callers handle each result separately.
 */
package app.cart.api

import com.norvilio.reg.spid35app.cartlib.domain.model.CartMessagesResponse
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.DeliveryWindowsRequestBody
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CartDeliveryApi {

    /**
     * DELETE without a body; only the cart id in the path identifies which address is removed.
     */
    @DELETE("cart/{orderFormId}/address")
    suspend fun deleteAddress(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String,
        @Path("orderFormId") orderFormId: String,
        @Header("Authorization") bearerToken: String,
    ): Response<DeliveryResponse>

    /**
     * Clearing goes through POST, not DELETE, and returns the resulting cart model.
     */
    @POST("cart/{orderFormId}/clear")
    suspend fun clearCart(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String,
        @Header("Authorization") bearerToken: String,
        @Path("orderFormId") orderFormId: String
    ): Response<CartModel>

    /**
     * Unlike simulateCart, this path carries no orderFormId, so the server works from the request
     * body alone.
     */
    @POST("cart/simulation/windows")
    suspend fun simulateDeliveryWindows(
        @Header("Authorization") bearerToken: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String,
        @Body body: DeliveryWindowsRequestBody,
    ): Response<DeliveryWindowsResponse>

    /**
     * Returns a messages response rather than the cart model.
     */
    @DELETE("cart/{orderFormId}/messages")
    suspend fun deleteMessages(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String,
        @Header("Authorization") bearerToken: String,
        @Path("orderFormId") orderFormId: String
    ): Response<CartMessagesResponse>
}
