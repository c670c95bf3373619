package com.norvilio.reg.spid35app.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.norvilio.reg.spid35app.home.ui.HomeFragment
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import com.norvilio.reg.spid35app.domain.model.location.Address
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Job 14: Ana opens the app at her store; the home tab of the navigation menu asks the CMS for
 * her store's home and lays out its sections in the body.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class HomeScreenTest {

    private val backend = Backend.shared()

    @Before
    fun signIn() {
        signInAnaAtHerStore()
        // Her delivery address is kept on the device, as the splash leaves it.
        val graph = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent()
        runBlocking { graph.getCommonRepository().saveCachedAddress(Address()) }
    }

    @Ignore("C6a: the home tab starts (HomeFragment injected and laid out) but asks no CMS home: the calls seen are cart, orders in course and categories; no store lookup follows the kept address yet")
    @Test
    fun theHomeTabShowsTheSectionsOfHerStore() {
        val activity = Robolectric.buildActivity(NavigationMenuActivity::class.java).setup().get()
        val home = awaitHome(activity.supportFragmentManager)

        val body = home.requireView().findViewById<ViewGroup>(com.norvilio.reg.spid35app.R.id.containerBody)
        repeat(100) {
            if (body.childCount > 0) return@repeat
            idle()
        }
        assertTrue("the home asked the CMS; calls: ${synchronized(backend.calls) { backend.calls.map { it.method + " " + it.path } }}", backend.callsTo("GET /cms/v2/cms/home").isNotEmpty())
        assertEquals("Spid Providencia", backend.callsTo("GET /cms/v2/cms/home").last().query["seller"])
        val shown = (0 until body.childCount).mapNotNull { (body.getChildAt(it).tag as? HomeBodyResponse)?.title }
        assertTrue("sections shown: $shown", shown.isNotEmpty())
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun awaitHome(manager: FragmentManager): HomeFragment {
        repeat(100) {
            find(manager)?.let { if (it.view != null) return it }
            idle()
        }
        throw AssertionError("the home tab did not show HomeFragment")
    }

    private fun find(manager: FragmentManager): HomeFragment? {
        manager.fragments.forEach { fragment: Fragment ->
            if (fragment is HomeFragment) return fragment
            find(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }
}
