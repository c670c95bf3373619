package com.norvilio.reg.spid35app.login

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialogs.FullScreenTwoButtonsVariantDialog
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.login.LauncherFlows.view
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ComposeScreen
import testsupport.ReadableRsa
import testsupport.ScreensClosed

/**
 * The login screen from the launcher (splash → welcome → Continuar → country): logging in (with
 * e-mail and password; the app seals the password with the server's RSA key, which the backend
 * stand-in takes as the known user's), going on as a guest, and the logo's long press
 * switching the backend environment.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class LoginScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun setUp() {
        ComposeScreen.online()
        // Other tests change ana's password on the shared backend.
        RecoveryFlows.restorePassword(backend)
    }

    @After
    fun tearDown() {
        ReadableRsa.uninstall()
    }

    private val graph get() = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent()

    private fun offerShown(screen: com.norvilio.reg.spid35app.fulllogin.ui.AnimationFragment) =
        screen.childFragmentManager.fragments.any { it is FullScreenTwoButtonsVariantDialog }

    @Test
    fun theSeedUserLogsInIsOfferedBiometricsAndGoesOnToTheLocationScreen() {
        val (activity, screen) = LauncherFlows.arrive("Chile")
        // No biometric offer before a login.
        assertFalse(offerShown(screen))
        val user = backend.state.userByLogin(RecoveryFlows.EMAIL)!!.get("id").asString

        LauncherFlows.logIn(activity, screen, RecoveryFlows.EMAIL, "Secret123")

        val offer = LauncherFlows.twoButtonDialog(screen)
        assertEquals(screen.getString(R.string.biometric_title), offer.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
        val session = runBlocking { graph.getSessionKeyStore().getCommonData() }
        assertEquals(user, backend.state.sessions[session])
        // The device is registered for the user's pushes.
        LauncherFlows.settle { backend.state.devices.containsValue(user) }
        offer.requireView().findViewById<View>(R.id.btnActionSecond).performClick()
        LauncherFlows.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.norvilio.reg.spid35app.location.LocationActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aWrongPasswordShowsTheBackendsErrorAndOpensNoSession() {
        // The tests' readable cipher lets the stand-in compare the password typed.
        ReadableRsa.install()
        val (activity, screen) = LauncherFlows.arrive("Chile")
        val sessions = backend.state.sessions.size

        LauncherFlows.logIn(activity, screen, RecoveryFlows.EMAIL, "Wrong123")

        val banner = screen.view(R.id.screenNotificationFulllogin)
        LauncherFlows.settle {
            banner.findViewById<TextView>(R.id.tvMessage)?.text?.toString() == screen.getString(R.string.err_key_login_wrong_credentials) &&
                banner.findViewById<View>(R.id.container).isShown
        }
        LauncherFlows.png(activity, "login-wrong-password")
        assertEquals(sessions, backend.state.sessions.size)
        assertFalse(offerShown(screen))
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }

    /** A harmless mistake: a malformed e-mail shows the format error in the red error style. */
    @Test
    fun aMalformedEmailShowsTheFormatErrorInRed() {
        val (activity, screen) = LauncherFlows.arrive("Chile")
        screen.view(R.id.btn_login_in_welcome).performClick()
        LauncherFlows.idle(1000)

        LauncherFlows.type(screen.view(R.id.tietEmailLogin), "ana.example.com")

        val error = screen.view(R.id.tvErrorEmailLogin) as TextView
        LauncherFlows.settle { error.isShown }
        LauncherFlows.png(activity, "login-malformed-email")
        assertEquals(screen.getString(R.string.register_email_error_invalid_format), error.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.red_error), error.currentTextColor)
    }

    @Test
    fun aGuestGoesOnToTheLocationScreenWithoutASession() {
        val (activity, screen) = LauncherFlows.arrive("Chile")
        val logins = backend.callsTo("POST /user/v2/auth/login").size

        screen.view(R.id.btn_invited_access_welcome).performClick()

        LauncherFlows.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.norvilio.reg.spid35app.location.LocationActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("", runBlocking { graph.getSessionKeyStore().getCommonData() })
        assertEquals(logins, backend.callsTo("POST /user/v2/auth/login").size)
        assertFalse(offerShown(screen))
    }

    @Test
    fun theLogosLongPressSwitchesTheBackendEnvironmentAndEndsTheProcess() {
        val (_, screen) = LauncherFlows.arrive("Chile")
        val before = runBlocking { graph.getCommonRepository().getCachedRegion() }
        // The screen's rule: an empty or DEV tag becomes PROD, any other becomes DEV.
        val expected = if (before.isEmpty() || before == "DEV") "PROD" else "DEV"
        val exit = ExitTrap()
        System.setSecurityManager(exit)
        try {
            screen.view(R.id.iv_gif_animation).performLongClick()

            // The screen ends the process once the new environment is stored, so the app starts again on it.
            LauncherFlows.settle { exit.status != null }
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(0, exit.status)
        assertEquals(expected, runBlocking { graph.getCommonRepository().getCachedRegion() })
    }

    /** Keeps the test's JVM alive: records the status System.exit was called with and refuses it. */
    private class ExitTrap : SecurityManager() {
        @Volatile var status: Int? = null
        override fun checkPermission(perm: java.security.Permission) = Unit
        override fun checkExit(status: Int) {
            this.status = status
            throw SecurityException("exit($status) refused by the test")
        }
    }
}
