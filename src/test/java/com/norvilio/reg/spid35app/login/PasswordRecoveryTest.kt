package com.norvilio.reg.spid35app.login

import android.widget.TextView
import backend.BHandlers
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.login.RecoveryFlows.createPassword
import com.norvilio.reg.spid35app.login.RecoveryFlows.enterMailedCode
import com.norvilio.reg.spid35app.login.RecoveryFlows.settle
import com.norvilio.reg.spid35app.login.RecoveryFlows.tap
import com.norvilio.reg.spid35app.login.RecoveryFlows.type
import com.norvilio.reg.spid35app.login.RecoveryFlows.view
import com.norvilio.reg.spid35app.passwordrecovery.PasswordRecoveryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.ComposeScreen
import testsupport.ScreensClosed

/**
 * Job 11: recover the password. E-mail (v1/user/exists) → new password → the code the backend
 * mailed (v1/auth/access-key/send) → v1/auth/token + v2/auth/change-password → on to login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class PasswordRecoveryTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun setUp() {
        ComposeScreen.online()
    }

    @After
    fun restore() = RecoveryFlows.restorePassword(backend)

    @Test
    fun theMailedCodeSetsTheNewPasswordAtTheBackend() {
        val activity = Robolectric.buildActivity(PasswordRecoveryActivity::class.java).setup().get()

        activity.type(R.id.etEmailAddress, RecoveryFlows.EMAIL)
        activity.tap(R.id.btnNext)
        activity.createPassword("Recovered77")
        val changes = backend.callsTo("POST /user/v2/auth/change-password").size
        activity.enterMailedCode(backend)

        RecoveryFlows.settlePasswordChange(backend, changes)
        settle { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.norvilio.reg.spid35app.fulllogin.FullLoginActivity", next.component!!.className)
        assertTrue(next.getBooleanExtra("com.norvilio.reg.spid35app.extra.toLogin", false))
    }

    @Test
    fun anUnregisteredEmailStaysOnTheFirstStepWithItsMessage() {
        val activity = Robolectric.buildActivity(PasswordRecoveryActivity::class.java).setup().get()

        activity.type(R.id.etEmailAddress, "nobody@example.com")
        activity.tap(R.id.btnNext)

        val message = { activity.view<android.view.View>(R.id.screenNotification)!!.findViewById<TextView>(R.id.tvMessage) }
        settle { message()?.text?.toString() == activity.getString(R.string.err_key_pass_recovery_email_not_registered) }
        assertNotNull(activity.view(R.id.etEmailAddress))
        assertFalse(BHandlers.auth(backend.state).accessKeys.containsKey("nobody@example.com"))
    }

    @Test
    fun aWrongCodeLeavesThePasswordAsItWas() {
        val activity = Robolectric.buildActivity(PasswordRecoveryActivity::class.java).setup().get()
        activity.type(R.id.etEmailAddress, RecoveryFlows.EMAIL)
        activity.tap(R.id.btnNext)
        activity.createPassword("Recovered77")
        val keys = BHandlers.auth(backend.state).accessKeys
        settle { keys[RecoveryFlows.EMAIL] != null && activity.view<android.view.View>(R.id.etCode) != null }

        val changes = backend.callsTo("POST /user/v2/auth/change-password").size
        activity.type(R.id.etCode, if (keys[RecoveryFlows.EMAIL] == "000000") "111111" else "000000")

        settle { backend.callsTo("POST /user/v2/auth/change-password").size > changes }
        settle { activity.view<TextView>(R.id.tvErrorMessage)?.text?.isNotEmpty() == true }
        assertEquals("Secret123", RecoveryFlows.passwordOf(backend))
        assertFalse(activity.isFinishing)
    }
}
