/*
 * Closed set of socket events: connected, idle, closed, incoming typed messages, and failures
 * carrying an optional code and a shouldReconnect string.
 */
package app.websocket

sealed class WebSocketEvent {
    object Connected : WebSocketEvent()

    object Idle : WebSocketEvent()

    data class OnEvent(val type: String?, val data: String) : WebSocketEvent()

    data class OnFailure(
        val code: Int?,
        val shouldReconnect: String
    ) : WebSocketEvent()

    object Closed : WebSocketEvent()
}
