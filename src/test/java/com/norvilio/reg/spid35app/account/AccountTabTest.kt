package com.norvilio.reg.spid35app.account

import account.di.AccountComponents
import androidx.appcompat.app.AlertDialog
import app.help.state.UserScreenState
import com.norvilio.reg.spid35app.account.AccountGraph.settled
import android.os.Looper
import android.widget.TextView
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.ui.AccountFragment
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.FakeAndroidKeyStore
import ui.intent2.ProfileIntent
import viewmodel2.AccountViewModel
import java.time.Duration
import org.junit.Rule
import testsupport.ScreensClosed

/**
 * Jobs 44 and 48 on the screen: the account tab's screen shows the signed-in user from
 * GET v1/user; "log out", confirmed, unregisters the device (DELETE notifications/device), clears
 * the session and starts the splash screen again. Then the branches the screen test doesn't reach,
 * through the tab's view model: a dropped session, and a log-out without internet.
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

    /** The account tab's view model as its own graph (AccountComponents over the app's graph) builds it. */
    private fun accountViewModel(): AccountViewModel {
        val account = AccountFragment()
        AccountComponents.createFactory().create(AccountSession.graph).injectAccountFragment(account)
        return account.viewModelFactory.create(AccountViewModel::class.java)
    }

    /** Job 44's error path: a session the backend no longer knows ends in the general error. */
    @Test
    fun aSessionTheBackendDropsEndsInTheGeneralError() {
        FakeAndroidKeyStore.install()
        AccountGraph.online(true)
        AccountSession.signIn(backend, "ana@example.com", "device-of-ana-menu")
        backend.state.sessions.remove(AccountSession.sessionKey())
        val viewModel = accountViewModel()

        viewModel.handleIntent(ProfileIntent.Load)

        assertTrue(viewModel.observeState().settled { it != UserScreenState.Loading } is UserScreenState.GeneralError)
    }

    /** Job 48 offline: the log-out (ProfileIntent.Refresh, sent on the confirmed dialog) resets nothing. */
    @Test
    fun offlineTheLogOutLeavesTheSessionAndTheDevice() {
        FakeAndroidKeyStore.install()
        AccountSession.signIn(backend, "ana@example.com", "device-of-ana-offline")
        val session = AccountSession.sessionKey()
        AccountGraph.online(false)

        accountViewModel().handleIntent(ProfileIntent.Refresh)

        Thread.sleep(500)
        idle()
        assertEquals(session, AccountSession.sessionKey())
        assertTrue(backend.state.devices.containsKey("device-of-ana-offline"))
    }
}
