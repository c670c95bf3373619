/*
 * Opens an OkHttp server-sent-event stream for one order and republishes its lifecycle as
 * WebSocketEvent values in a StateFlow. getUrlToAddCard creates a fresh flow, builds the request
 * with stream and auth headers, cancels any earlier source, then connects a new RealEventSource
 * whose inner listener writes into that flow. The listener maps open, event, failure and close
 * callbacks to Idle, OnEvent, OnFailure and Closed. A failure carries a reconnect flag as a
 * string. eventSource, eventFlow and request are mutable fields that each call replaces.
 */
package app.factory.network

import android.content.Context
import app.cards.domain.AddCardUrlRepository
import app.config2.UrlResolver
import app.result4.AppResources
import app.websocket.WebSocketEvent
import com.norvilio.reg.spid35app.orders.domain.model.sse.SseEvent
import com.google.gson.Gson
import java.net.SocketException
import java.net.SocketTimeoutException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

class SseOrderEventRepository @Inject constructor(
    @Named("SSEHttpClient") private val okHttpClient: OkHttpClient,
    private val context: Context,
    private val urlsUseCase: UrlResolver
) : AddCardUrlRepository {
    /**
     * Stays null until the first connect, so reset() does nothing before then.
     */
    private var eventSource: EventSource? = null
    private lateinit var eventFlow: MutableStateFlow<WebSocketEvent>
    private lateinit var request: Request

    override suspend fun getUrlToAddCard(
        country: String,
        consumer: String,
        bearerToken: String,
        orderId: String
    ): Flow<WebSocketEvent> {
        // eventFlow must be assigned before connecting, because each listener writes to the
        // eventFlow held when that listener was created. A StateFlow conflates values, so a slow collector
        // sees only the latest event.
        eventFlow = MutableStateFlow(WebSocketEvent.Connected)
        request = buildSseRequest(country, consumer, bearerToken, orderId)
        // Cancels the previous source before its reference is overwritten; otherwise the old
        // connection would stay open and keep posting to the flow it captured.
        reset()
        eventSource = createEventSource(request)
        (eventSource as RealEventSource).connect(okHttpClient)
        return eventFlow
    }

    override fun reset() {
        eventSource?.cancel()
    }

    private fun createEventSource(request: Request): RealEventSource {
        return RealEventSource(request, createEventSourceListener())
    }

    private fun createEventSourceListener(): OrderEventSourceListener {
        return OrderEventSourceListener()
    }

    private inner class OrderEventSourceListener() : EventSourceListener() {
        /**
         * Captured once at construction, so a listener from an earlier connection never writes
         * into a flow created by a later call.
         */
        private val listenerFlow = eventFlow

        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            listenerFlow.value = WebSocketEvent.Idle
        }

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            super.onEvent(eventSource, id, type, data)
            listenerFlow.value = WebSocketEvent.OnEvent(
                type,
                data.unquoteEventData()
            )
        }

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            super.onFailure(eventSource, t, response)
            // Starts as true and only the three exception types below can lower it. For example, a
            // SocketException with message "socket closed" (case ignored) gives false. An
            // IllegalStateException gives true only if the response body parses as an SseEvent
            // with status 204. A missing body becomes "", which Gson parses to null, so the result
            // is false.
            var reconnect = true
            if (t is IllegalStateException) reconnect =
                Gson().fromJson(response?.body?.string() ?: "", SseEvent::class.java)?.status == 204
            if (t is SocketException) reconnect = !t.message.equals("Socket closed", true)
            if (t is SocketTimeoutException) reconnect = !t.message.equals("timeout", true)
            listenerFlow.value = WebSocketEvent.OnFailure(
                response?.code,
                reconnect.toString()
            )
        }

        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            listenerFlow.value = WebSocketEvent.Closed
        }
    }

    /**
     * Removes every backslash, then one quote at each end. For example, "{\"a\":1}" becomes
     * {"a":1}. Backslashes inside the payload are dropped as well.
     */
    private fun String.unquoteEventData(): String {
        return trim().replace("\\", "").let {
            if (it.startsWith('"')) it.drop(1) else it
        }.let {
            if (it.endsWith('"')) it.dropLast(1) else it
        }
    }

    private fun buildSseRequest(country: String, consumer: String, bearerToken: String, orderId: String): Request {
        // The host string resource is formatted with orderId and then passed through
        // adjustStagingUrl along with a preference key.
        val baseUrl = context.getString(AppResources.host_sse, orderId)
        val url = urlsUseCase.adjustStagingUrl(
            context,
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
            baseUrl
        )
        return Request.Builder()
            .url(url)
            .addHeader("Accept", "text/event-stream")
            .addHeader("Connection", "keep-alive")
            .addHeader("Cache-Control", "no-cache")
            .addHeader("x-country", country)
            .addHeader("x-consumer", consumer)
            .addHeader("Authorization", "Bearer $bearerToken")
            .build()
    }

}
