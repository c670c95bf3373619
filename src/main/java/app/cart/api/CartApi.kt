/*
 * Retrofit interface for creating, reading, updating and simulating a cart on the backend. Each
 * call sends the same consumer, country, API key and bearer headers. Every call except createCart
 * addresses the cart by orderFormId, so the other calls need an id that already exists. Results
 * come back as Response wrappers, which leaves status and body-null checks to the caller.
 */
package app.cart.api

import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.CartUpdateRequestBody
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.DeliveryWindowsRequestBody
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CartApi {

    /**
     * Header parameters come in a different order than in the other methods; Retrofit binds by
     * annotation, so the order only matters to Kotlin call sites.
     */
    @POST("cart/{orderFormId}/simulation")
    suspend fun simulateCart(
        @Header("Authorization") bearerToken: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String,
        @Path("orderFormId") orderFormId: String,
        @Body body: DeliveryWindowsRequestBody
    ): Response<DeliveryWindowsResponse>

    /**
     * isCart is sent as a query flag; what it changes is decided by the server.
     */
    @GET("cart/{orderFormId}")
    suspend fun getCart(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String,
        @Header("Authorization") bearerToken: String,
        @Path("orderFormId") orderFormId: String,
        @Query("isCart") isCart: Boolean,
    ): Response<CartModel>

    /**
     * The update body goes out with PUT, and the response is parsed into the same cart model type
     * that getCart returns.
     */
    @PUT("cart/{orderFormId}")
    suspend fun updateCart(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String,
        @Header("Authorization") bearerToken: String,
        @Path("orderFormId") orderFormId: String,
        @Query("isCart") isCart: Boolean,
        @Body body: CartUpdateRequestBody
    ): Response<CartModel>
 
    /**
     * The only call without a path id; force is passed through as a query parameter for the server
     * to interpret.
     */
    @POST("cart")
    suspend fun createCart(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String,
        @Header("Authorization") bearerToken: String,
        @Query("force") force: Boolean
    ): Response<CartModel>

}
