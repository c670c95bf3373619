package com.norvilio.reg.spid35app.login

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.fulllogin.WelcomeActivity
import com.norvilio.reg.spid35app.login.LauncherFlows.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ComposeScreen
import testsupport.ScreensClosed

/**
 * The launcher's start opens the welcome page (WelcomeActivity); its Continuar opens the
 * login screen with its labelled entries. This build's SPID_CL is a non-production one
 * (SpidEnvironment.CHECKS on), where the Compose welcome page stands in for the swipe carousel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class OnboardingTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        ComposeScreen.online()
        Backend.shared()
    }

    @Test
    fun theWelcomePageShowsAndContinueOpensTheLoginScreen() {
        val welcome = LauncherFlows.welcome()
        assertEquals(WelcomeActivity::class.java, welcome.javaClass)
        val page = welcome.findViewById<View>(R.id.composeContainer)
        assertEquals(View.VISIBLE, page.visibility)
        // The page's white title sits on the page's own colour, not on white.
        assertEquals(ContextCompat.getColor(welcome, R.color.pink_cherry), (page.background as ColorDrawable).color)
        val compose = ComposeScreen(welcome)
        compose.waitFor { if (compose.shows("Tu supermercado en minutos", page)) true else null }

        val screen = LauncherFlows.loginScreen(welcome)

        LauncherFlows.countrySheet(screen).dismiss()
        LauncherFlows.idle(500)
        for ((id, label) in listOf(R.id.btn_login_in_welcome to "Iniciar sesión", R.id.btn_register_in_welcome to "Crear cuenta",
                R.id.btn_invited_access_welcome to "Continuar como invitado")) {
            val button = screen.view(id) as android.widget.TextView
            assertTrue(button.isShown)
            assertEquals(label, button.text.toString())
        }
    }
}
