package com.norvilio.reg.spid35app.account

import account.processor.AccountProcessor
import app.config.CountryConfig
import app.di15.AppComponent
import app.domain.GetConsumerLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.RequestValidationCodeUseCase
import app.user.DeleteAccountUseCase
import app.user.GetFullUserUseCase
import app.user.SaveUserLocalUseCase
import app.user.UserLocalStorageUseCase
import backend.Backend
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.domain.model.location.Address
import injection.SaveFirebaseNotificationTokenLocalUseCase
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * A signed-in user of the backend stand-in in the app's own graph: the session the stand-in
 * opened, the local user a login keeps, the user's country, a delivery address and a push token
 * registered for the device.
 */
object AccountSession {

    val graph: AppComponent get() = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent()

    /** Signs [login] in and returns the user's id at the stand-in. */
    fun signIn(backend: Backend, login: String, deviceToken: String): String {
        val user = backend.state.userByLogin(login) ?: error("the backend stand-in has no user $login")
        val userId = user.get("id").asString
        val token = backend.state.openSession(userId)
        backend.state.devices[deviceToken] = userId
        runBlocking {
            graph.getSellerStore().saveSessionKey(token)
            graph.getCommonRepository().saveCachedLocale(CountryConfig.Chile.locale)
            graph.getCommonRepository().saveCachedAddress(Address())
            SaveFirebaseNotificationTokenLocalUseCase(graph.getCommonRepository()).saveToken(deviceToken)
            // The local user a login stores (LoginUseCase).
            UserLocalStorageUseCase(graph.getCommonRepository()).saveUserLocalModel(UserLocalModel(
                user.get("firstName").asString, user.get("lastName").asString, login, phone = "", documentType = "", document = ""
            ))
        }
        return userId
    }

    /** The account processor as AccountComponents wires it, over the app graph. */
    fun accountProcessor(): AccountProcessor {
        val repository = graph.getCommonRepository()
        val countryHeader = GetCountryHeaderUseCase(graph.getStoreLocal())
        val consumer = GetConsumerUseCase(GetConsumerLocalUseCase(repository))
        return AccountProcessor(
            graph.getContext(),
            RequestValidationCodeUseCase(repository, graph.getDeliveryLocal(), consumer, countryHeader),
            GetFullUserUseCase(repository, countryHeader, graph.getSessionKeyStore(), consumer),
            SaveUserLocalUseCase(repository),
            graph.getUrlStore(),
            graph.getStoreLocal(),
            graph.getAddressLocal(),
            DeleteAccountUseCase(repository, countryHeader, graph.getSessionKeyStore(), consumer),
        )
    }

    fun sessionKey(): String = runBlocking { graph.getSessionKeyStore().getCommonData() }

    fun settle(done: () -> Boolean) {
        repeat(250) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("the condition was not met in time")
    }
}
