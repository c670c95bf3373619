/*
 * Declares three Retrofit endpoints of the orders service as suspend calls. Each returns the raw
 * Response wrapper, so callers inspect the status code and body themselves. Every call carries the
 * same four headers: x-consumer, x-country, Authorization and apikey.
 */
package app.di.repository2

import app.order.model.CancelOrderBody
import cancelorder.model.CancelOrderResponse
import com.norvilio.reg.spid35app.data.remote.model.orders.GetOrdersResponse
import com.norvilio.reg.spid35app.orders.data.model.cancelOrderForm.CancelOrderFormResponse
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the orders service
 */
interface OrdersApi {
    /**
     * Fetches one page of orders, with the page number sent as the page query parameter.
     */
    @GET("api/v1/orders")
    suspend fun getOrders(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Query("page") page: Int
    ): Response<GetOrdersResponse>

    /**
     * The orderId fills the path segment, and the same body object is sent as JSON, so the id
     * appears in both places.
     */
    @POST("api/v1/orders/{orderId}/cancelation")
    suspend fun cancelOrder(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Path("orderId") orderId: String,
        @Body cancelOrderBody: CancelOrderBody
    ): Response<CancelOrderResponse>

    /**
     * Posts the cancellation form to a fixed path with no order id in the URL, and the caller sets
     * Content-Type explicitly.
     */
    @POST("api/v1/orders/sieb-cancelation")
    suspend fun cancelOrderForm(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Header("Content-Type") contentType: String,
        @Body cancelOrderFormBody: CancelOrderFormBody
    ): Response<CancelOrderFormResponse>
}
