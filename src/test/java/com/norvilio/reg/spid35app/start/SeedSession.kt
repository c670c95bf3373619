package com.norvilio.reg.spid35app.start

import app.config.CountryConfig
import app.result4.AppResources
import com.google.gson.JsonParser
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.domain.model.location.Address
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/**
 * Stores a session of the stand-in's seed user (opened through its login endpoint) and the
 * Chilean locale (unless [keepCountry]: the one the app stored stays), and an address when
 * [withAddress]; answers the session.
 */
fun signInSeedUser(withAddress: Boolean = true, keepCountry: Boolean = false): String {
    val app = RuntimeEnvironment.getApplication() as SpidApplication
    val graph = app.provideCoreComponent()
    val session = logIn(app.getString(AppResources.host_user))
    runBlocking {
        graph.getSellerStore().saveSessionKey(session)
        if (!keepCountry) graph.getCommonRepository().saveCachedLocale(CountryConfig.Chile.locale)
        if (withAddress) graph.getCommonRepository().saveCachedAddress(Address())
    }
    return session
}

private fun logIn(userHost: String): String {
    val connection = URL(userHost + "v2/auth/login").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write("{\"email\":\"ana@example.com\",\"password\":\"Secret123\"}".toByteArray()) }
    val answer = connection.inputStream.bufferedReader().use { it.readText() }
    return JsonParser.parseString(answer).asJsonObject.get("session").asString
}
