package com.norvilio.reg.spid35app.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Job 6: WelcomeActivity opens the onboarding carousel (its pages built from the app's arrays),
 * Continue leaves it for the login screen (the nav graph's animationFragment).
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
    fun theCarouselShowsItsPagesAndContinueOpensTheLoginScreen() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.welcome_nav_host) as NavHostFragment
        host.childFragmentManager.fragmentFactory = LoginScreenUntilBuilt()
        val carousel = host.childFragmentManager.primaryNavigationFragment as WelcomeCarouselFragment

        val pager = carousel.requireView().findViewById<ViewPager2>(R.id.vpWelcome)
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 720, 1280)
        assertEquals(2, pager.adapter!!.itemCount)
        val firstPage = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Haz tu compra", firstPage.findViewById<TextView>(R.id.tvWelcomeCardLine1).text.toString())
        assertEquals(View.VISIBLE, carousel.requireView().findViewById<View>(R.id.btnContinue).visibility)

        carousel.requireView().findViewById<View>(R.id.btnContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.animationFragment, host.navController.currentDestination!!.id)
    }

    /**
     * The login screen (AnimationFragment) builds but does not start yet under the test (its
     * onViewCreated stops on a missing string, see LoginScreenTest): an empty fragment stands in
     * for it so the carousel's navigation can be seen.
     */
    private class LoginScreenUntilBuilt : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == "com.norvilio.reg.spid35app.fulllogin.ui.AnimationFragment") Fragment()
            else super.instantiate(classLoader, className)
    }
}
