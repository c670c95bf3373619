package com.norvilio.reg.spid35app.location

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.CountryConfig
import app.resourceids.ViewIds
import app.result4.AppResources
import com.google.gson.JsonParser
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The steps the address tests share: a session of the seed user, their saved addresses, waiting. */
object LocationFlows {

    val app: SpidApplication get() = RuntimeEnvironment.getApplication() as SpidApplication

    /** The device's network: with internet or without. */
    fun online(connected: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** The seed user's session and country, with no address chosen yet, on a connected device. */
    fun signIn() {
        online(true)
        val graph = app.provideCoreComponent()
        runBlocking {
            session = logIn(app.getString(AppResources.host_user))
            graph.getSellerStore().saveSessionKey(session)
            graph.getCommonRepository().saveCachedLocale(CountryConfig.Chile.locale)
        }
    }

    private var session = ""

    /**
     * Replaces the seed user's saved addresses with one address per name (home; "Oficina" work) through the stand-in's
     * address paths (whichever stand-in of this machine answers); returns the ids it gave them.
     */
    fun savedAddresses(vararg names: String): List<String> {
        val list = JsonParser.parseString(call("GET", app.getString(AppResources.host_addresses) + "address", null))
            .asJsonObject.getAsJsonArray("addresses")
        list.forEach { call("DELETE", app.getString(AppResources.host_addresses) + "address/" + it.asJsonObject.get("id").asString, null) }
        return names.mapIndexed { i, name ->
            val answer = call("POST", app.getString(AppResources.host_addresses_v2) + "address",
                """{"addressName":"$name","street":"Av. Providencia","number":"${1200 + i}",
                "neighborhood":"Providencia","city":"Santiago","state":"RM","country":"CHL","postalCode":"",
                "geoCoordinate":[-70.617,-33.4263],"complement":"","reference":"$name","addressType":"${if (name == "Oficina") "work" else "home"}",
                "receiverName":"Ana"}""")
            JsonParser.parseString(answer).asJsonObject.get("id").asString
        }
    }

    /** The seed user's saved addresses at the stand-in, as it answers them. */
    fun savedAddressList(): List<com.google.gson.JsonObject> =
        JsonParser.parseString(call("GET", app.getString(AppResources.host_addresses) + "address", null))
            .asJsonObject.getAsJsonArray("addresses").map { it.asJsonObject }

    /** The ids of the seed user's saved addresses at the stand-in. */
    fun savedAddressIds(): List<String> =
        JsonParser.parseString(call("GET", app.getString(AppResources.host_addresses) + "address", null))
            .asJsonObject.getAsJsonArray("addresses").map { it.asJsonObject.get("id").asString }

    private fun call(method: String, url: String, body: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer $session")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.bufferedReader().use { it.readText() }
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

    /** The launcher's start screen, run until it opens [expected], which is started as it asked. */
    fun <T : Activity> launch(expected: Class<T>): T =
        next(Robolectric.buildActivity(SplashActivity::class.java, Intent()).setup().get(), expected)

    /** The screen [from] opens, once it opens [expected]: started with the intent it sent. */
    fun <T : Activity> next(from: Activity, expected: Class<T>, seconds: Int = 30): T {
        val intent = waitFor(seconds) {
            shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == expected.name }
        } ?: throw AssertionError("${from.javaClass.simpleName} opened no ${expected.simpleName}")
        return Robolectric.buildActivity(expected, intent).setup().get()
    }

    /** [activity]'s address list once it holds [rows] rows (the header or footer included). */
    fun addressList(activity: Activity, rows: Int): RecyclerView = waitFor {
        activity.findViewById<RecyclerView>(ViewIds.rvLocations)?.takeIf { (it.adapter?.itemCount ?: 0) >= rows }
    } ?: throw AssertionError("the address list never held $rows rows")

    /** Runs the main looper (the stand-in answers in real time) until [done] holds or [seconds] pass. */
    fun <T : Any> waitFor(seconds: Int = 20, done: () -> T?): T? {
        // Counted in real sleeps: the sandbox's clock only moves as the looper is idled.
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            done()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** The row of [list] at [position] once the list has laid it out. */
    fun row(list: RecyclerView, position: Int): View? = waitFor {
        list.requestLayout()
        list.findViewHolderForAdapterPosition(position)?.itemView
    }
}
