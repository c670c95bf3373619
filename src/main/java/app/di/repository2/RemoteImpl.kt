/*
 * Implements the orders repository on top of OrdersApi and a streaming client, turning every
 * outcome into a SpidResult. The three request methods share one pattern. Each calls the API with
 * the orders api key from NetworkConstants and accepts only HTTP 200 with a body whose status is
 * null or 200. That body is mapped to a domain model; otherwise the body status becomes errKey or
 * the HTTP message becomes the exception. Streaming is separate: observeSseEvents maps each raw
 * event to a result, and disconnect resets that same client.
 */
package app.di.repository2

import app.cards.domain.AddCardUrlRepository
import logging.Logger as Logger2
import app.orders.mapping.OrderListMapper
import app.orders.mapping2.toCancelOrderForm
import app.order.model.CancelOrderBody
import app.order.model.CancelOrder as CancelOrderResult
import app.orders2.OrdersRepository
import app.result4.SpidResult
import app.websocket.WebSocketEvent
import cancelorder.model.map
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.network.NetworkConstants
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderForm
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import com.norvilio.reg.spid35app.orders.domain.model.sse.SseEvent
import com.norvilio.reg.spid35app.orders.domain.model.user.orders.OrdersPagingData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RemoteImpl @Inject constructor(
    private val webServiceRetrofit: OrdersApi,
    private val sseRequestClient: AddCardUrlRepository
) : OrdersRepository {

    /**
     * Parses the event's data text as JSON into SseEvent. When Gson yields null, an empty SseEvent
     * is returned instead. Malformed JSON becomes an exception result, so one bad message does not
     * end the flow.
     */
    private fun parseSseMessage(messageEvent: WebSocketEvent.OnEvent): SpidResult<SseEvent> {
        return try {
            Gson().fromJson(messageEvent.data, SseEvent::class.java)?.let {
                SpidResult(entity = it)
            } ?: SpidResult(entity = SseEvent())
        } catch (e: JsonParseException) {
            SpidResult(exception = e)
        }
    }

    /**
     * Sends an order cancellation, taking the path's order id from the body itself, and maps a
     * successful body with map().
     */
    override suspend fun getSseStatus(
        xConsumer: String,
        xCountry: String,
        authorization: String,
        cancelOrderBody: CancelOrderBody
    ): SpidResult<CancelOrderResult> {
        return try {
            val response = webServiceRetrofit.cancelOrder(
                xConsumer = xConsumer,
                xCountry = xCountry,
                authorization = authorization,
                apiKey = NetworkConstants.orders,
                orderId = cancelOrderBody.orderId,
                cancelOrderBody = cancelOrderBody
            )
            // Example: HTTP 200 with body status 409 gives errKey "409" plus the HTTP message.
            // HTTP 500, or 200 with no body, gives only an exception carrying the HTTP message and
            // no errKey.
            if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                // A missing status counts as success, so a body without that field still maps to
                // an entity.
                if (response.body()!!.status == null || response.body()!!.status == 200) {
                    SpidResult(entity = response.body()!!.map())
                } else {
                    SpidResult(
                        errKey = response.body()!!.status?.toString(),
                        exception = Exception(response.message())
                    )
                }
            } else {
                SpidResult(
                    exception = Exception(response.message())
                )
            }
        } catch (e: Exception) {
            // Any Exception, including network and parsing failures, is logged and wrapped, so it
            // does not propagate to the caller.
            Logger2.d(e)
            SpidResult(
                exception = e
            )
        }
    }

    /**
     * Returns the client's event flow mapped one to one: each WebSocketEvent becomes exactly one
     * SpidResult, and none are filtered out.
     */
    override suspend fun observeSseEvents(
        xConsumer: String,
        xCountry: String,
        authorization: String,
        apiKey: String
    ): Flow<SpidResult<SseEvent>> {
        return sseRequestClient.getUrlToAddCard(
            xConsumer,
            xCountry,
            authorization,
            apiKey
        ).map { event ->
            when (event) {
                is WebSocketEvent.OnEvent -> {
                    parseSseMessage(event)
                }
                is WebSocketEvent.OnFailure -> {
                    // A failure keeps its numeric code as errKey, and this is the only branch here
                    // with a null entity.
                    SpidResult(
                        entity = null,
                        errKey = event.code?.toString(),
                        exception = Throwable(event.shouldReconnect)
                    )
                }
                else -> {
                    // Any event that is neither a message nor a failure yields an empty SseEvent,
                    // so subscribers still get a non-null entity.
                    SpidResult(
                        entity = SseEvent()
                    )
                }
            }
        }
    }

    /**
     * Uses the same request-and-check pattern as the cancellation, but the caller supplies
     * Content-Type and the body is mapped with toCancelOrderForm.
     */
    override suspend fun cancelOrderForm(
        xConsumer: String,
        xCountry: String,
        authorization: String,
        contentType: String,
        cancelOrderFormBody: CancelOrderFormBody
    ): SpidResult<CancelOrderForm> {
        return try {
            val response = webServiceRetrofit.cancelOrderForm(
                xConsumer = xConsumer,
                xCountry = xCountry,
                authorization = authorization,
                apiKey = NetworkConstants.orders,
                contentType = contentType,
                cancelOrderFormBody = cancelOrderFormBody
            )
            if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                if (response.body()!!.status == null || response.body()!!.status == 200) {
                    val cancelOrderForm = response.body()!!.toCancelOrderForm()
                    SpidResult(entity = cancelOrderForm)
                } else {
                    SpidResult(
                        errKey = response.body()!!.status?.toString(),
                        exception = Exception(response.message())
                    )
                }
            } else {
                SpidResult(
                    exception = Exception(response.message())
                )
            }
        } catch (e: Exception) {
            Logger2.d(e)
            SpidResult(
                exception = e
            )
        }
    }

    /**
     * Stops streaming by resetting the same client that observeSseEvents reads from.
     */
    override fun disconnect() {
        sseRequestClient.reset()
    }
    /**
     * Sends only the page from ordersPagingData. countryLocale is not part of the request and is
     * used only when OrderListMapper builds the result.
     */
    override suspend fun getOrderList(
        xConsumer: String,
        xCountry: String,
        authorization: String,
        ordersPagingData: OrdersPagingData,
        countryLocale: Locale
    ): SpidResult<OrderList> {
        return try {
            val response = webServiceRetrofit.getOrders(
                xConsumer = xConsumer,
                xCountry = xCountry,
                authorization = authorization,
                apiKey = NetworkConstants.orders,
                page = ordersPagingData.page
            )
            if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                if (response.body()!!.status == null || response.body()!!.status == 200) {
                    SpidResult(
                        entity = OrderListMapper.toOrderList(response.body()!!, countryLocale)
                    )
                } else {
                    SpidResult(
                        errKey = response.body()!!.status?.toString(),
                        exception = Exception(response.message())
                    )
                }
            } else {
                SpidResult(
                    exception = Exception(response.message())
                )
            }
        } catch (e: Exception) {
            Logger2.d(e)
            SpidResult(
                exception = e
            )
        }
    }
}
