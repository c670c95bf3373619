/*
 * Three tests start the splash activity under Robolectric, each with one blocking cause set
 * beforehand: a Remote Config default, or a shadowed root check. Each test then lets the screen
 * run with `start()` and finds the one dialog it shows with `shownDialog()`. They check the
 * dialog's texts and that no other activity was started. `tearDown()` clears the Remote Config
 * defaults again, so a blocking flag does not carry over to the next test.
 */
package com.norvilio.reg.spid35app.start

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.resources2.ViewIds
import app.root.RootDetector
import app.ui.fulldialog.FullScreenDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.splash.SplashActivity
import dialog.FullScreenDialog
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import testsupport.FakeAndroidKeyStore
import java.time.Duration
import testsupport.ScreensClosed

/**
 * Job A2: when Remote Config says the app is unavailable or too old, or the device is rooted, the
 * start screen shows its blocking dialog and opens no other screen; the update dialog's button
 * opens the store.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class SplashBlockingTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        // The app's preferences need an AndroidKeyStore provider, and Robolectric has none, so the
        // fake is installed before the splash reads them.
        FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        // `getInstance()` returns the shared default instance, so defaults set by one test stay
        // for later tests unless an empty map replaces them here.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
    }

    @Test
    fun unavailableAppShowsTheDialogAndStays() {
        // The defaults are set before the activity is built, so the splash reads them on its first
        // check.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("android_app_unavailable" to true))
        val splash = start()
        assertNotNull(shownDialog(splash) as? FullScreenDialog)
        // A null next intent means the dialog kept the splash from routing anywhere.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun outdatedAppAsksForTheUpdateWhoseButtonOpensTheStore() {
        // The manifest's versionCode is 1.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("android_hard_version" to 2L))
        val splash = start()
        // A hard cast, not `as?`, so a dialog of another type fails the test with a
        // ClassCastException instead of a null.
        val dialog = shownDialog(splash) as FullScreenDialogFragment
        val view = dialog.requireView()
        assertEquals(splash.getString(R.string.update_hard_version_message), view.findViewById<TextView>(ViewIds.tvMessage).text.toString())
        val button = view.findViewById<TextView>(ViewIds.btnAction)
        assertEquals(splash.getString(R.string.update_hard_version_btn), button.text.toString())
        // Nothing has been started before the click, so the store intent checked below can only
        // come from the button.
        assertNull(shadowOf(splash).nextStartedActivity)

        button.performClick()
        // `nextStartedActivity` takes the intent off the shadow's queue, so it is read once into a
        // local.
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.norvilio.reg.spid35app", store.dataString)
    }

    /**
     * The `RootedDevice` shadow replaces `RootDetector.isRooted`. The `app.root` package is listed
     * as instrumented so that Robolectric routes that call to the shadow.
     */
    @Test
    @Config(shadows = [RootedDevice::class], instrumentedPackages = ["app.root"])
    fun rootedDeviceGetsTheRootedDialogAndStays() {
        val splash = start()
        val view = (shownDialog(splash) as FullScreenDialog).requireView()
        assertEquals(splash.getString(R.string.phone_rooted_title), view.findViewById<TextView>(ViewIds.tvTitle).text.toString())
        assertEquals(splash.getString(R.string.phone_rooted_description), view.findViewById<TextView>(ViewIds.tvMessage).text.toString())
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    private fun start(): FragmentActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get() as FragmentActivity
        // Ten rounds give 5 s of looper time (10 × 500 ms) and about 0.5 s of real time (10 × 50
        // ms), for work that posts back from other threads.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        return splash
    }

    /** The one dialog the start screen shows. */
    private fun shownDialog(splash: FragmentActivity): Fragment? {
        // The dialog sits in the child manager of the screen fragment, two levels below the
        // activity. `single()` throws unless each level holds exactly one fragment.
        val screen = splash.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        // This is null when no dialog is shown, and also when more than one is.
        return screen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()
    }

    /** A rooted device: the app's own root check answers yes. */
    @Implements(RootDetector::class)
    class RootedDevice {
        @Implementation
        fun isRooted(): Boolean = true
    }
}
