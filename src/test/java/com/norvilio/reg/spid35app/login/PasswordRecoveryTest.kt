package com.norvilio.reg.spid35app.login

import android.widget.TextView
import backend.LoginHandlers
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.login.RecoveryFlows.createPassword
import com.norvilio.reg.spid35app.login.RecoveryFlows.enterMailedCode
import com.norvilio.reg.spid35app.login.RecoveryFlows.settle
import com.norvilio.reg.spid35app.login.RecoveryFlows.tap
import com.norvilio.reg.spid35app.login.RecoveryFlows.type
import com.norvilio.reg.spid35app.login.RecoveryFlows.view
import com.norvilio.reg.spid35app.fulllogin.ui.AnimationFragment
import com.norvilio.reg.spid35app.login.LauncherFlows.view
import com.norvilio.reg.spid35app.passwordrecovery.PasswordRecoveryActivity
import org.robolectric.annotation.GraphicsMode
import testsupport.ReadableRsa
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
 * Recover the password from the login form's link. E-mail (v1/user/exists) → new password →
 * the code the backend mailed (v1/auth/access-key/send) → v1/auth/token + v2/auth/change-password →
 * the login screen, where the new password logs in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class PasswordRecoveryTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun setUp() {
        ComposeScreen.online()
    }

    @After
    fun restore() {
        ReadableRsa.uninstall()
        // Runs even when the test fails, so later tests can still log in with "Secret123".
        RecoveryFlows.restorePassword(backend)
    }

    @Test
    fun theMailedCodeSetsTheNewPasswordAndTheUserLogsInWithIt() {
        // The tests' readable cipher lets the stand-in keep and compare the password typed.
        ReadableRsa.install()
        val (activity, screen) = LauncherFlows.arrive("Chile")
        screen.view(R.id.btn_login_in_welcome).performClick()
        LauncherFlows.idle(1000)
        screen.view(R.id.tv_recovery_password).performClick()
        // Waits for the start the login form's link queued, then builds that activity: the
        // recovery screen.
        val recovery = LauncherFlows.next(activity)

        recovery.type(R.id.etEmailAddress, RecoveryFlows.EMAIL)
        recovery.tap(R.id.btnNext)
        recovery.createPassword("Recovered77")
        // Counted before the code is typed, so settlePasswordChange only accepts a change-password
        // call made after it.
        val changes = backend.callsTo("POST /user/v2/auth/change-password").size
        // Only what the code starts counts: the started activities are the app's, so starts the
        // screens before it left queued are dropped.
        while (shadowOf(recovery).nextStartedActivity != null) Unit
        recovery.enterMailedCode(backend)

        RecoveryFlows.settlePasswordChange(backend, changes)
        // The activity recovery starts once the change is stored; the extra defaults to false, so
        // a start without it fails the check.
        val login = LauncherFlows.next(recovery)
        assertTrue(login.intent.getBooleanExtra("com.norvilio.reg.spid35app.extra.toLogin", false))
        val loginScreen = LauncherFlows.fragments(login).first { it is AnimationFragment } as AnimationFragment
        LauncherFlows.logIn(login, loginScreen, RecoveryFlows.EMAIL, "Recovered77")
        // The biometric offer appears only after a successful login, so waiting for it orders the
        // session check after the login.
        LauncherFlows.twoButtonDialog(loginScreen)
        val user = backend.state.userByLogin(RecoveryFlows.EMAIL)!!.get("id").asString
        assertTrue(backend.state.sessions.containsValue(user))
    }

    @Test
    fun anUnregisteredEmailStaysOnTheFirstStepWithItsMessage() {
        // Built directly, skipping the launcher, welcome page and country sheet.
        val activity = Robolectric.buildActivity(PasswordRecoveryActivity::class.java).setup().get()

        activity.type(R.id.etEmailAddress, "nobody@example.com")
        activity.tap(R.id.btnNext)

        // Looked up again on each call, so settle sees the view tree as it is at that moment.
        val message = { activity.view<android.view.View>(R.id.screenNotification)!!.findViewById<TextView>(R.id.tvMessage) }
        settle { message()?.text?.toString() == activity.getString(R.string.err_key_pass_recovery_email_not_registered) }
        // The banner shows its message (its container starts gone).
        assertTrue(message()!!.isShown)
        assertNotNull(activity.view(R.id.etEmailAddress))
        // No code was mailed, which shows the app stopped before the password step.
        assertFalse(LoginHandlers.auth(backend.state).accessKeys.containsKey("nobody@example.com"))
    }

    @Test
    fun aWrongCodeLeavesThePasswordAsItWas() {
        val activity = Robolectric.buildActivity(PasswordRecoveryActivity::class.java).setup().get()
        activity.type(R.id.etEmailAddress, RecoveryFlows.EMAIL)
        activity.tap(R.id.btnNext)
        activity.createPassword("Recovered77")
        val keys = LoginHandlers.auth(backend.state).accessKeys
        settle { keys[RecoveryFlows.EMAIL] != null && activity.view<android.view.View>(R.id.etCode) != null }

        val changes = backend.callsTo("POST /user/v2/auth/change-password").size
        // Always types a code other than the mailed one: if the key is "000000" it types "111111",
        // otherwise "000000".
        activity.type(R.id.etCode, if (keys[RecoveryFlows.EMAIL] == "000000") "111111" else "000000")

        // Waits first for the app's attempt, so the error text checked next is the reply to that
        // call.
        settle { backend.callsTo("POST /user/v2/auth/change-password").size > changes }
        settle { activity.view<TextView>(R.id.tvErrorMessage)?.text?.isNotEmpty() == true }
        assertEquals("Secret123", RecoveryFlows.passwordOf(backend))
        // The recovery screen stays open for another try.
        assertFalse(activity.isFinishing)
    }
}
