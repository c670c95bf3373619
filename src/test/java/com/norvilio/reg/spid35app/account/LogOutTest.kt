package com.norvilio.reg.spid35app.account

import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed
import ui.intent2.ProfileIntent
import viewmodel2.AccountViewModel

/**
 * Job 48: logging out of the account tab (ProfileIntent.Refresh, which AccountFragment sends on
 * the confirmed dialog) clears the session in the preferences and unregisters the device's push
 * token with DELETE notifications/device; offline nothing is reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class LogOutTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Test
    fun logOutClearsTheSessionAndUnregistersTheDevice() {
        FakeAndroidKeyStore.install()
        AccountGraph.online(true)
        AccountSession.signIn(backend, "ana@example.com", "device-of-ana-logout")
        val deletes = backend.callsTo("DELETE /notifications/notifications/device").size

        AccountViewModel(AccountSession.accountProcessor()).handleIntent(ProfileIntent.Refresh)

        AccountSession.settle { !backend.state.devices.containsKey("device-of-ana-logout") }
        AccountSession.settle { AccountSession.sessionKey().isEmpty() }
        assertEquals(deletes + 1, backend.callsTo("DELETE /notifications/notifications/device").size)
        assertFalse(backend.state.devices.containsKey("device-of-ana-logout"))
    }

    @Test
    fun offlineTheLogOutLeavesTheSessionAndTheDevice() {
        FakeAndroidKeyStore.install()
        AccountSession.signIn(backend, "ana@example.com", "device-of-ana-offline")
        val session = AccountSession.sessionKey()
        AccountGraph.online(false)

        AccountViewModel(AccountSession.accountProcessor()).handleIntent(ProfileIntent.Refresh)

        Thread.sleep(500)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(session, AccountSession.sessionKey())
        assertEquals(true, backend.state.devices.containsKey("device-of-ana-offline"))
    }
}
