package com.norvilio.reg.spid35app.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.fulllogin.WelcomeActivity
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import com.norvilio.reg.spid35app.splash.SplashActivity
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
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeAndroidKeyStore
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.function.Consumer
import testsupport.ScreensClosed

/**
 * Job A1: the launcher's start screen reads the stored session and address and opens the screen
 * they call for.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class SplashRoutingTest {

    @get:Rule
    val screens = ScreensClosed()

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
        signInSeedUser(withAddress = true)
        assertEquals(NavigationMenuActivity::class.java.name, nextScreen(Intent()))
    }

    @Test
    fun sessionWithoutAddressAsksForOne() {
        signInSeedUser(withAddress = false)
        assertEquals("com.norvilio.reg.spid35app.location.LocationActivity", nextScreen(Intent()))
    }

    /** With a session but no country stored yet, the splash routes once, after the user check: only the tabs open. */
    @Test
    fun sessionWithNoCountryStoredOpensOnlyTheTabs() {
        signInSeedUser(keepCountry = true)
        val backend = Backend.shared()
        val userCalls = backend.callsTo("GET /user/v1/user").size
        val answer = CountDownLatch(1)
        backend.beforeReply = Consumer { if (it.toString().startsWith("GET /user/v1/user")) answer.await(10, TimeUnit.SECONDS) }
        val splash = try {
            start(Intent()).also {
                // The checks run up to the user's (held), then the animation plays out.
                val deadline = System.currentTimeMillis() + 10_000
                while (backend.callsTo("GET /user/v1/user").size == userCalls && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
                repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
            }
        } finally {
            answer.countDown()
            backend.beforeReply = Consumer { }
        }
        val starts = mutableListOf<String?>()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            generateSequence { shadowOf(splash).nextStartedActivity }.forEach { starts += it.component?.className }
            Thread.sleep(50)
        }
        assertEquals(listOf(NavigationMenuActivity::class.java.name), starts)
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
