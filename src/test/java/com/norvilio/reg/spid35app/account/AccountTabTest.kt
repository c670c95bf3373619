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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
 * From the launcher: the account tab greets the signed-in user from GET v1/user and
 * shows the app's version; "log out", confirmed, unregisters the device (DELETE
 * notifications/device), clears the session and starts the splash screen again. Then the branches the screen test doesn't reach,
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
        val account = AccountScreens.accountTab(device = "device-of-ana-tab")
        val screen = account.requireView()
        assertEquals("Hola, Ana!", screen.findViewById<TextView>(R.id.tvHello).text.toString())
        assertEquals("ana@example.com", screen.findViewById<TextView>(R.id.tvEmail).text.toString())
        assertEquals("Versión 1.0.0(1)-dev", screen.findViewById<TextView>(R.id.tvVersion).text.toString())
        assertEquals(account.getString(R.string.account_row_log_out), screen.findViewById<TextView>(R.id.tvLogOut).text.toString())

        screen.findViewById<TextView>(R.id.tvLogOut).performClick()
        idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        AccountSession.settle { idle(); !backend.state.devices.containsKey("device-of-ana-tab") }
        AccountSession.settle { AccountSession.sessionKey().isEmpty() }
        assertEquals("com.norvilio.reg.spid35app.splash.SplashActivity",
            AccountScreens.nextScreen(account.requireActivity()).component?.className)
    }

    /** The account tab's view model as its own graph (AccountComponents over the app's graph) builds it. */
    private fun accountViewModel(): AccountViewModel {
        val account = AccountFragment()
        AccountComponents.createFactory().create(AccountSession.graph).injectAccountFragment(account)
        return account.viewModelFactory.create(AccountViewModel::class.java)
    }

    /** The error path: a session the backend no longer knows ends in the general error. */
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

    /** Offline: the log-out (ProfileIntent.Refresh, sent on the confirmed dialog) resets nothing. */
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
