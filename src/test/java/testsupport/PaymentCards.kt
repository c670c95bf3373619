package testsupport

import backend.Backend
import backend.FHandlers
import com.google.gson.JsonParser

/** Gives the user one card, her favourite: the payments stand-in holds none until a test's own call registers it. */
fun registerFavouriteCard(backend: Backend, userId: String) {
    FHandlers.payments(backend.state).cards(userId).apply {
        clear()
        add(JsonParser.parseString(FAVOURITE_CARD).asJsonObject)
    }
}

const val FAVOURITE_CARD = """{"brand": "VISA", "lastDigits": "1111", "token": "card-seed-1", "bin": "411111",
    "bankname": "Banco Santander", "isFavorite": true, "autoDelete": false,
    "addedAt": "2026-10-01T12:00:00.000Z", "paymentMethod": "credit", "tokenizerTransaction": "seed-1"}"""
