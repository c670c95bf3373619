package com.norvilio.reg.spid35app.start

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.config.CountryConfig
import app.session.SessionPingScheduler
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import com.norvilio.reg.spid35app.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.FakeAndroidKeyStore
import java.time.Duration
import testsupport.ScreensClosed

/**
 * Job A5: a signed-in user who reaches home from the launcher keeps the session alive: home posts
 * a SESSION_PING cart event with the user's session every minute. The test moves the main
 * looper's clock instead of waiting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class SessionPingTest {

    @get:Rule
    val screens = ScreensClosed()

    private lateinit var backend: Backend
    private lateinit var app: SpidApplication

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        backend = Backend.shared()
        app = RuntimeEnvironment.getApplication() as SpidApplication
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // The scheduler is one per process: a home shown by an earlier test of this JVM left one
        // bound to that test's application, which this test's home would reuse.
        SessionPingScheduler.getInstance(app).stop()
        SessionPingScheduler::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        SessionPingScheduler.getInstance(app).stop()
    }

    @Test
    fun homeOfASignedInUserPingsTheSessionEveryMinute() {
        val session = signInSeedUser()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val tabs = nextScreen(splash)
        assertEquals(NavigationMenuActivity::class.java.name, tabs.component?.className)
        Robolectric.buildActivity(NavigationMenuActivity::class.java, tabs).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val before = pings().size

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("no ping before the minute is up", before, pings().size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val ping = awaitPing(before)
        assertEquals("SESSION_PING", ping.json().get("event").asString)
        assertEquals(CountryConfig.Chile.nationality, ping.header("x-country"))
        assertEquals("Bearer $session", ping.header("Authorization"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        awaitPing(before + 1)
    }

    private fun pings() = backend.callsTo("POST /cart-v3/cart/events")
        .filter { it.json().get("event")?.asString == "SESSION_PING" }

    /** Runs the start screen until it opens another one (its backend calls answer in real time). */
    private fun nextScreen(splash: Activity): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(splash).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("the start screen opened no screen")
    }

    /** The ping goes out on a background dispatcher: waits (real time) until the backend saw it. */
    private fun awaitPing(before: Int): Backend.Call {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            pings().let { if (it.size > before) return it.last() }
            Thread.sleep(100)
        }
        throw AssertionError("no SESSION_PING after a minute on home")
    }
}
