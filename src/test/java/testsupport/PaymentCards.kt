package testsupport

import app.config.CountryConfig
import app.domain.GetConsumerLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.user.GetFullUserUseCase
import app.user.SaveUserLocalUseCase
import backend.Backend
import backend.CheckoutHandlers
import com.google.gson.JsonParser
import com.norvilio.reg.spid35app.SpidApplication
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** Signs ana@example.com in (her session, Chile and her profile stored, the app online) and returns her id at the stand-in. */
fun signInToPayments(backend: Backend): String {
    val userId = backend.state.userByLogin("ana@example.com")!!.get("id").asString
    ComposeScreen.online()
    val graph = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent()
    runBlocking {
        graph.getSellerStore().saveSessionKey(backend.state.openSession(userId))
        graph.getCommonRepository().saveCachedLocale(CountryConfig.Chile.locale)
    }
    storeProfile(RuntimeEnvironment.getApplication() as SpidApplication)
    return userId
}

/** The signed-in user's profile as the home keeps it once GET v1/user answered (the pickup person, the card holder). */
fun storeProfile(app: SpidApplication) = runBlocking {
    val graph = app.provideCoreComponent()
    val repository = graph.getCommonRepository()
    val profile = GetFullUserUseCase(repository, GetCountryHeaderUseCase(graph.getStoreLocal()), graph.getSessionKeyStore(),
        GetConsumerUseCase(GetConsumerLocalUseCase(repository))).getFullUser().entity!!
    SaveUserLocalUseCase(repository).saveUserLocal(profile)
}

/** Gives the user one card, her favourite: the payments stand-in holds none until a test's own call registers it. */
fun registerFavouriteCard(backend: Backend, userId: String) {
    CheckoutHandlers.payments(backend.state).cards(userId).apply {
        clear()
        add(JsonParser.parseString(FAVOURITE_CARD).asJsonObject)
    }
}

/** Gives the user a second card, a debit one that is not her favourite (after [registerFavouriteCard]). */
fun registerSecondCard(backend: Backend, userId: String) {
    CheckoutHandlers.payments(backend.state).cards(userId).add(JsonParser.parseString(SECOND_CARD).asJsonObject)
}

const val SECOND_CARD = """{"brand": "MASTERCARD", "lastDigits": "5454", "token": "card-seed-2", "bin": "545454",
    "bankname": "Banco Santander", "isFavorite": false, "autoDelete": false,
    "addedAt": "2026-10-02T12:00:00.000Z", "paymentMethod": "debit", "tokenizerTransaction": "seed-2"}"""

const val FAVOURITE_CARD = """{"brand": "VISA", "lastDigits": "1111", "token": "card-seed-1", "bin": "411111",
    "bankname": "Banco Santander", "isFavorite": true, "autoDelete": false,
    "addedAt": "2026-10-01T12:00:00.000Z", "paymentMethod": "credit", "tokenizerTransaction": "seed-1"}"""
