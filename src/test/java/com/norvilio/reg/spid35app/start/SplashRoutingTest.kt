package com.norvilio.reg.spid35app.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.config.CountryConfig
import app.result4.AppResources
import com.google.gson.JsonParser
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.fulllogin.WelcomeActivity
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import com.norvilio.reg.spid35app.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeAndroidKeyStore
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Job A1: the launcher's start screen reads the stored session and address and opens the screen
 * they call for.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class SplashRoutingTest {

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        // Another sandbox of this JVM may already serve the stand-in's port; then that one answers.
        runCatching { Backend.shared() }
    }

    @Test
    fun freshInstallOpensWelcome() {
        assertEquals(WelcomeActivity::class.java.name, nextScreen(Intent()))
    }

    @Test
    fun sessionAndAddressOpenTheTabs() {
        signIn(withAddress = true)
        assertEquals(NavigationMenuActivity::class.java.name, nextScreen(Intent()))
    }

    @Test
    fun sessionWithoutAddressAsksForOne() {
        signIn(withAddress = false)
        assertEquals("com.norvilio.reg.spid35app.location.LocationActivity", nextScreen(Intent()))
    }

    @Test
    fun pushExtrasBecomeTheDeepLink() {
        val push = Intent().putExtra("url_target", "/offers").putExtra("utm_source", "push")
        val splash = start(push)
        assertEquals("https://pushredirect.example/offers", splash.intent.dataString)
    }

    private fun signIn(withAddress: Boolean) {
        val app = RuntimeEnvironment.getApplication() as SpidApplication
        val graph = app.provideCoreComponent()
        runBlocking {
            graph.getSellerStore().saveSessionKey(logIn(app.getString(AppResources.host_user)))
            graph.getCommonRepository().saveCachedLocale(CountryConfig.Chile.locale)
            if (withAddress) graph.getCommonRepository().saveCachedAddress(Address())
        }
    }

    /** A session of the stand-in's seed user, opened through its login endpoint. */
    private fun logIn(userHost: String): String {
        val connection = URL(userHost + "v2/auth/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"email\":\"ana@example.com\",\"password\":\"Secret123\"}".toByteArray()) }
        val answer = connection.inputStream.bufferedReader().use { it.readText() }
        return JsonParser.parseString(answer).asJsonObject.get("session").asString
    }

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    /** Runs the start screen until it opens another one (its backend calls answer in real time). */
    private fun nextScreen(intent: Intent): String? {
        val splash = start(intent)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(splash).peekNextStartedActivity()?.let { return it.component?.className }
            Thread.sleep(100)
        }
        return null
    }
}
