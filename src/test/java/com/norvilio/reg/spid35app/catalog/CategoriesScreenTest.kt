package com.norvilio.reg.spid35app.catalog

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.categories2.CategoryViewIds
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.categories.ui.CategoriesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Job 20 on screen: the categories tab, injected by its own component on the root graph, shows the
 * active categories of the CMS tree in its grid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class CategoriesScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @Test
    fun theCategoriesTabShowsTheCategoriesOfTheCms() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CategoriesFragment()

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val grid = fragment.requireView().findViewById<RecyclerView>(CategoryViewIds.rv_category_container1)
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((grid.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(20)
        }

        assertEquals(3, grid.adapter!!.itemCount)
        assertTrue(backend.callsTo("GET /cms/v2/cms/categories").isNotEmpty())
    }
}
