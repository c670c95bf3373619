package com.norvilio.reg.spid35app.start

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.splash.SplashActivity
import dialog.FullScreenDialog
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeAndroidKeyStore
import java.time.Duration
import testsupport.ScreensClosed

/**
 * Job A2: when Remote Config says the app is unavailable, the start screen shows the availability
 * dialog and opens no other screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class SplashBlockingTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("android_app_unavailable" to true))
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
    }

    @Test
    fun unavailableAppShowsTheDialogAndStays() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get() as FragmentActivity
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        val screen = splash.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        assertNotNull(screen.childFragmentManager.fragments.singleOrNull { it is FullScreenDialog })
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
