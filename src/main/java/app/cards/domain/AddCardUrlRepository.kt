/*
 * Contract that streams WebSocket events for obtaining a card-adding URL, with a reset operation.
 */
package app.cards.domain

import app.websocket.WebSocketEvent
import kotlinx.coroutines.flow.Flow

interface AddCardUrlRepository {
    suspend fun getUrlToAddCard(
        maskedBin: String,
        successUrl: String,
        cancelUrl: String,
        existsCards: String
    ): Flow<WebSocketEvent>

    fun reset()
}
