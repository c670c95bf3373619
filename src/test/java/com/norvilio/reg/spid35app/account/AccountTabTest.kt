package com.norvilio.reg.spid35app.account

import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.widget.TextView
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.ui.AccountFragment
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.FakeAndroidKeyStore
import java.time.Duration
import testsupport.ScreensClosed

/**
 * Jobs 44 and 48 on the screen: the account tab's screen shows the signed-in user from
 * GET v1/user; "log out", confirmed, unregisters the device (DELETE notifications/device), clears
 * the session and starts the splash screen again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class AccountTabTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test
    fun theAccountTabShowsTheUserAndLogsOut() {
        FakeAndroidKeyStore.install()
        AccountGraph.online(true)
        AccountSession.signIn(backend, "ana@example.com", "device-of-ana-tab")
        // The tab host's first page (home) is not in this build: the account tab's screen is
        // shown on its own, in an activity of the app's theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val account = AccountFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, account).commitNow()
        idle()
        AccountSession.settle { idle(); account.view?.findViewById<TextView>(R.id.tvEmail)?.text?.toString() == "ana@example.com" }

        account.requireView().findViewById<TextView>(R.id.tvLogOut).performClick()
        idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        AccountSession.settle { idle(); !backend.state.devices.containsKey("device-of-ana-tab") }
        AccountSession.settle { AccountSession.sessionKey().isEmpty() }
        assertEquals("com.norvilio.reg.spid35app.splash.SplashActivity", shadowOf(activity).nextStartedActivity.component?.className)
        assertFalse(backend.state.devices.containsKey("device-of-ana-tab"))
    }
}
