package com.norvilio.reg.spid35app.login

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.config.CountryConfig
import app.dialogs.FullScreenTwoButtonsVariantDialog
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.fulllogin.FullLoginActivity
import com.norvilio.reg.spid35app.fulllogin.ui.AnimationFragment
import com.norvilio.reg.spid35app.fulllogin.ui.CountrySelectionDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.ComposeScreen
import testsupport.ReadableRsa
import java.time.Duration
import testsupport.ScreensClosed

/**
 * The login screen (AnimationFragment in FullLoginActivity): job 8 (log in with e-mail and
 * password), job 9 (continue as a guest), job 13 (the logo's long press switches the backend
 * environment). The program reaches it from the splash, which has stored the locale by then.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class LoginScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun setUp() {
        ComposeScreen.online()
        ReadableRsa.install()
        // Other tests change ana's password on the shared backend.
        RecoveryFlows.restorePassword(backend)
        // The splash stores the network's country before it routes to this screen (a Chilean SIM).
        runBlocking { graph.getCommonRepository().saveCachedLocale(CountryConfig.Chile.locale) }
    }

    @After
    fun tearDown() {
        ReadableRsa.uninstall()
    }

    private val graph get() = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent()

    private fun loginScreen(): Pair<FullLoginActivity, AnimationFragment> {
        val activity = Robolectric.buildActivity(FullLoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.full_login_nav_host) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as AnimationFragment
        chooseCountry(screen, "Chile")
        return activity to screen
    }

    /** The first start asks for the country (CountrySelectionDialog over the backend's list): tap [name]. */
    private fun chooseCountry(screen: AnimationFragment, name: String) {
        RecoveryFlows.settle { screen.childFragmentManager.findFragmentByTag("bottom")?.view != null }
        val dialog = screen.childFragmentManager.findFragmentByTag("bottom") as CountrySelectionDialog
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rclrCountries)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        val index = (0 until list.adapter!!.itemCount).first {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txtCountryName)?.text == name
        }
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle(500)
    }

    private fun AnimationFragment.view(id: Int): View = requireView().findViewById(id)

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Job 7: the first start asks for the country from the backend's list; the choice is kept, so the next start does not ask. */
    @Test
    fun theFirstStartAsksForTheCountryAndKeepsTheChoice() {
        val countries = backend.callsTo("GET /api/v1/user/countries").size
        val repository = graph.getCommonRepository()
        assertEquals(false, repository.isAnalyticsEnabled())

        loginScreen()

        assertTrue(backend.callsTo("GET /api/v1/user/countries").size > countries)
        RecoveryFlows.settle { repository.isAnalyticsEnabled() }
        val (_, again) = Robolectric.buildActivity(FullLoginActivity::class.java).setup().get().let { activity ->
            idle(2000)
            val host = activity.supportFragmentManager.findFragmentById(R.id.full_login_nav_host) as NavHostFragment
            activity to host.childFragmentManager.primaryNavigationFragment as AnimationFragment
        }
        assertEquals(null, again.childFragmentManager.findFragmentByTag("bottom"))
    }

    @Test
    fun theSeedUserLogsInAndGoesOnToTheLocationScreen() {
        val (activity, screen) = loginScreen()
        val before = backend.callsTo("POST /user/v2/auth/login").size

        screen.view(R.id.btn_login_in_welcome).performClick()
        idle(500)
        (screen.view(R.id.tietEmailLogin) as EditText).setText(RecoveryFlows.EMAIL)
        (screen.view(R.id.tietPasswordLogin) as EditText).setText("Secret123")
        idle(500)
        screen.view(R.id.btn_login_in_login).performClick()

        RecoveryFlows.settle { backend.callsTo("POST /user/v2/auth/login").size > before }
        // The screen shows the biometric offer from its start as well, so it is answered only once
        // the login's answer is stored (a slow answer otherwise comes after the next screen).
        val session = { runBlocking { graph.getSessionKeyStore().getCommonData() } }
        RecoveryFlows.settle { session().isNotEmpty() }
        // A device that can use biometrics is offered them: "later".
        val offer = { screen.childFragmentManager.fragments.firstOrNull { it is FullScreenTwoButtonsVariantDialog }?.view }
        RecoveryFlows.settle { offer() != null }
        offer()!!.findViewById<View>(R.id.btnActionSecond).performClick()
        RecoveryFlows.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(backend.state.sessions.containsKey(session()))
        assertEquals("com.norvilio.reg.spid35app.location.LocationActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aWrongPasswordShowsTheBackendsErrorAndOpensNoSession() {
        val (activity, screen) = loginScreen()
        val before = backend.callsTo("POST /user/v2/auth/login").size
        val sessions = backend.state.sessions.size

        screen.view(R.id.btn_login_in_welcome).performClick()
        idle(500)
        (screen.view(R.id.tietEmailLogin) as EditText).setText(RecoveryFlows.EMAIL)
        (screen.view(R.id.tietPasswordLogin) as EditText).setText("Wrong123")
        idle(500)
        screen.view(R.id.btn_login_in_login).performClick()

        RecoveryFlows.settle { backend.callsTo("POST /user/v2/auth/login").size > before }
        val banner = screen.view(R.id.screenNotificationFulllogin)
        RecoveryFlows.settle {
            banner.findViewById<android.widget.TextView>(R.id.tvMessage)?.text?.toString() ==
                screen.getString(R.string.err_key_login_wrong_credentials)
        }
        assertEquals(sessions, backend.state.sessions.size)
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun aGuestGoesOnToTheLocationScreenWithoutASession() {
        val (activity, screen) = loginScreen()
        val logins = backend.callsTo("POST /user/v2/auth/login").size

        screen.view(R.id.tv_invited_access).performClick()

        RecoveryFlows.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.norvilio.reg.spid35app.location.LocationActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("", runBlocking { graph.getSessionKeyStore().getCommonData() })
        assertEquals(logins, backend.callsTo("POST /user/v2/auth/login").size)
    }

    @Test
    fun theLogosLongPressSwitchesTheBackendEnvironmentAndEndsTheProcess() {
        val (_, screen) = loginScreen()
        val before = runBlocking { graph.getCommonRepository().getCachedRegion() }
        val expected = if (before == "PROD" || before.isEmpty()) { if (before.isEmpty()) "PROD" else "DEV" } else "PROD"
        val exit = ExitTrap()
        System.setSecurityManager(exit)
        try {
            screen.view(R.id.iv_gif_animation).performLongClick()

            // The screen ends the process once the new environment is stored, so the app starts again on it.
            RecoveryFlows.settle { exit.status != null }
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
