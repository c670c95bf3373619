package testsupport

import app.config.CountryConfig
import backend.Backend
import backend.FHandlers
import com.google.gson.JsonParser
import com.norvilio.reg.spid35app.SpidApplication
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** Signs ana@example.com in (her session and Chile stored, the app online) and returns her id at the stand-in. */
fun signInToPayments(backend: Backend): String {
    val userId = backend.state.userByLogin("ana@example.com")!!.get("id").asString
    ComposeScreen.online()
    val graph = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent()
    runBlocking {
        graph.getSellerStore().saveSessionKey(backend.state.openSession(userId))
        graph.getCommonRepository().saveCachedLocale(CountryConfig.Chile.locale)
    }
    return userId
}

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
