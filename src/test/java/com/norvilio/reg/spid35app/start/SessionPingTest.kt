package com.norvilio.reg.spid35app.start

import android.os.Looper
import app.config.CountryConfig
import app.session.SessionPingScheduler
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import java.time.Duration
import testsupport.ScreensClosed

/**
 * Job A5: while home shows, the session ping scheduler posts a SESSION_PING cart event every
 * minute. Home starts it as `SessionPingScheduler.getInstance(context).start()`; the test does the
 * same and moves the main looper's clock instead of waiting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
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
    }

    @After
    fun tearDown() {
        SessionPingScheduler.getInstance(app).stop()
    }

    @Test
    fun aMinuteOnHomePostsOneSessionPing() {
        signInSeedUser()
        val before = pings().size

        SessionPingScheduler.getInstance(app).start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("no ping before the minute is up", before, pings().size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val ping = awaitPing(before)
        assertEquals("SESSION_PING", ping.json().get("event").asString)
        assertEquals(CountryConfig.Chile.nationality, ping.header("x-country"))
        assertTrue(ping.header("Authorization").orEmpty().startsWith("Bearer "))
    }

    private fun pings() = backend.callsTo("POST /cart-v3/cart/events")

    /** The ping goes out on a background dispatcher: waits (real time) until the backend saw it. */
    private fun awaitPing(before: Int): Backend.Call {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            pings().let { if (it.size > before) return it.last() }
            Thread.sleep(100)
        }
        throw AssertionError("no POST /cart-v3/cart/events after a minute on home")
    }
}
