package com.norvilio.reg.spid35app.start

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.junit.Rule
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import java.time.Duration
import testsupport.ScreensClosed

/**
 * Job A4: the tab host shows its five tabs; choosing a tab shows that tab's screen, and a page's
 * navigation request (BaseFragment.navigateTo) switches the tab too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class NavigationTabsTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        runCatching { Backend.shared() }
        // The device is online, so the tabs show their screens rather than the no-connection dialog.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun theFiveTabsShowTheirScreens() {
        signInSeedUser()
        val activity = Robolectric.buildActivity(NavigationMenuActivity::class.java).setup().get()
        idle()
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)

        val menu = bottomNav.menu
        assertEquals(
            listOf(R.string.menu_home, R.string.menu_categories, R.string.menu_search, R.string.menu_offers, R.string.menu_account)
                .map(activity::getString),
            (0 until menu.size()).map { menu.getItem(it).title.toString() }
        )
        // Each tab shows its icon and its label, chosen or not.
        assertEquals(NavigationBarView.LABEL_VISIBILITY_LABELED, bottomNav.labelVisibilityMode)
        assertTrue((0 until menu.size()).all { menu.getItem(it).icon != null })
        assertEquals("HomeFragment", shownScreen(activity.supportFragmentManager))
        // The error panel the tabs share stays hidden while there is no error.
        assertFalse(activity.findViewById<View>(R.id.seller_error_ly).isShown)

        val tabs = listOf(
            R.id.tab_categories to "com.norvilio.reg.spid35app.categories.ui.CategoriesFragment",
            R.id.tab_search to "com.norvilio.reg.spid35app.search.ui.SearchFragment",
            R.id.tab_offers to "com.norvilio.reg.spid35app.offers.ui.OffersListFragment",
            R.id.tab_account to "com.norvilio.reg.spid35app.account.ui.AccountFragment",
        )
        tabs.forEachIndexed { index, (tab, screen) ->
            if (!inBuild(screen)) return@forEachIndexed
            bottomNav.selectedItemId = tab
            idle()
            assertEquals(index + 1, pager.currentItem)
            assertEquals(screen.substringAfterLast('.'), awaitShown(activity.supportFragmentManager, screen.substringAfterLast('.')))
        }

        // A page asks for the categories tab the way BaseFragment.navigateTo does.
        activity.sendBroadcast(
            Intent(BaseFragment.ACTION_NAVIGATION)
                .setPackage(activity.packageName)
                .putExtra(BaseFragment.EXTRA_NAVIGATION_DESTINATION, 1)
        )
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals(R.id.tab_categories, bottomNav.selectedItemId)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The shown screen once it is [expected] (a tab's loading dialog closes when its data came), else the last one seen. */
    private fun awaitShown(manager: FragmentManager, expected: String): String? {
        var shown = shownScreen(manager)
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            if (shown == expected) return shown
            Thread.sleep(50)
            idle()
            shown = shownScreen(manager)
        }
        return shown
    }

    private fun inBuild(className: String) = runCatching { Class.forName(className) }.isSuccess

    /** The simple name of the deepest resumed, visible screen under the given manager. */
    private fun shownScreen(manager: FragmentManager): String? {
        var shown: Fragment? = null
        var fragments = manager.fragments
        while (true) {
            val next = fragments.lastOrNull { it.isResumed && it.isVisible && it.view?.visibility == View.VISIBLE && it.view?.isShown == true }
                ?: break
            shown = next
            fragments = next.childFragmentManager.fragments
        }
        return shown?.javaClass?.simpleName
    }
}
