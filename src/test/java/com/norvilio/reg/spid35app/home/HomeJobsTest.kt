package com.norvilio.reg.spid35app.home

import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.home.ui.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import terms.UpdateTermsDialog
import java.time.Duration
import testsupport.ScreensClosed

/**
 * The home screen's jobs as Ana meets them on the home tab. Job 16: her terms changed, so home
 * asks her to accept them; she ticks the box and accepts, and the backend records it. Job 3: a push
 * to her cart opens the app, and the home follows the link the start screen kept to the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class HomeJobsTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun signIn() = signInAnaAtHerStore()

    @Test
    fun anaAcceptsTheNewTermsFromHome() {
        val ana = backend.state.userByLogin("ana@example.com")!!
        val activity = startFromTheLauncher()
        val home = await("the home tab") { find<HomeFragment>(activity.supportFragmentManager)?.takeIf { it.view != null } }

        val sheet = await("the terms sheet") {
            find<UpdateTermsDialog>(home.childFragmentManager)?.takeIf { it.dialog?.isShowing == true }
        }
        val content = sheet.dialog!!.window!!.decorView
        content.findViewById<AppCompatCheckBox>(R.id.checkboxPrivacyPolicies).performClick()
        content.findViewById<AppCompatButton>(R.id.btnAccept).performClick()

        await("terms accepted on the backend") { ana.get("termsAccepted")?.takeIf { it.asBoolean } }
        idle()
        assertTrue("the sheet closed", sheet.dialog?.isShowing != true)
    }

    @Test
    fun aPushToTheCartOpensTheCartFromHome() {
        val activity = startFromTheLauncher(Intent().putExtra("url_target", "/cart").putExtra("utm_source", "push"))

        val opened = await("a screen opened from home") { shadowOf(activity).nextStartedActivity }
        assertEquals("com.norvilio.reg.spid35app.cart.CartActivity", opened.component?.className)
        assertTrue(opened.getBooleanExtra("CART_PUSH", false))
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun <T> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            value()?.let { return it }
            idle()
        }
        throw AssertionError("no $what")
    }

    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? =
        all(manager).filterIsInstance<T>().firstOrNull()

    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
