package com.norvilio.reg.spid35app.login

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.fulllogin.WelcomeActivity
import com.norvilio.reg.spid35app.fulllogin.ui.WelcomeCarouselFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.ComposeScreen
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Job 6: WelcomeActivity opens the onboarding screen; Continue leaves it for the login screen (the
 * nav graph's animationFragment). This build's SPID_CL is a non-production one (SpidEnvironment.CHECKS
 * on), where the Compose welcome page stands in for the swipe carousel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class OnboardingTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        Backend.shared()
    }

    @Test
    fun theWelcomePageShowsAndContinueOpensTheLoginScreen() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.welcome_nav_host) as NavHostFragment
        host.childFragmentManager.fragmentFactory = LoginScreenUntilBuilt()
        val welcome = host.childFragmentManager.primaryNavigationFragment as WelcomeCarouselFragment

        assertEquals(View.GONE, welcome.requireView().findViewById<View>(R.id.welcomeContainer).visibility)
        val page = welcome.requireView().findViewById<View>(R.id.composeContainer)
        assertEquals(View.VISIBLE, page.visibility)
        val screen = ComposeScreen(activity)
        screen.waitFor { if (screen.shows("Tu supermercado en minutos", page)) true else null }

        screen.click(page) { true }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.animationFragment, host.navController.currentDestination!!.id)
    }

    /**
     * The login screen (AnimationFragment) builds but does not start yet under the test (its
     * onViewCreated stops on a missing string, see LoginScreenTest): an empty fragment stands in
     * for it so the welcome page's navigation can be seen.
     */
    private class LoginScreenUntilBuilt : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == "com.norvilio.reg.spid35app.fulllogin.ui.AnimationFragment") Fragment()
            else super.instantiate(classLoader, className)
    }
}
