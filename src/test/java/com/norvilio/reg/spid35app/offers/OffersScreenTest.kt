package com.norvilio.reg.spid35app.offers

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.offers.ViewIds
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.offers.ui.OffersListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.norvilio.reg.spid35app.home.signInAnaAtHerStore
import com.norvilio.reg.spid35app.home.startFromTheLauncher
import java.time.Duration
import org.junit.Rule
import testsupport.ScreensClosed

/**
 * Job 19 on screen: the offers tab (chosen in the tab bar after the app starts), injected by its
 * own component, checks the stored store, shows that store's offers from GET v1/cms/offers with
 * their banners from the backend, and a tapped offer goes where its redirect says: a collection
 * opens CollectionActivity, a text search hands the search tab the text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class OffersScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun setUp() {
        signInAnaAtHerStore()
    }

    private fun showOffersTab(): Pair<AppCompatActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OffersListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to awaitList { fragment.view }
    }

    @Test
    fun theStoresOffersShowAndACollectionOfferOpensTheCollection() {
        val activity = startFromTheLauncher()
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.tab_offers
        val list = awaitList { activity.supportFragmentManager.fragments.flatMap(::withChildren).filterIsInstance<OffersListFragment>().firstOrNull()?.view }

        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(backend.callsTo("GET /cms/v1/cms/offers").last().query["seller"] == "Spid Providencia")
        // The banners' images come from the backend.
        val banner = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(ViewIds.imgBanner)
        for (i in 0 until 250) {
            if (banner.drawable is BitmapDrawable) break
            idle()
        }
        assertTrue(banner.drawable is BitmapDrawable)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.norvilio.reg.spid35app.home.CollectionActivity", opened.component!!.className)
        assertEquals("150", opened.getStringExtra("collectionId"))
        assertEquals("Desayuno", opened.getStringExtra("fragmentTitle"))
        assertEquals("OrderByBestDiscountDESC", opened.getStringExtra("orderBy"))
    }

    /** The offers list of the view [screen] gives, once its rows are laid out. */
    private fun awaitList(screen: () -> View?): RecyclerView {
        for (i in 0 until 250) {
            val list = screen()?.findViewById<RecyclerView>(ViewIds.rv_offers_list)
            if (list != null && (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0) return list
            idle()
        }
        throw AssertionError("no offers shown")
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun withChildren(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::withChildren)

    @Test
    fun aSearchOfferHandsTheSearchTabItsText() {
        val (_, list) = showOffersTab()

        list.scrollToPosition(1)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.findViewHolderForAdapterPosition(1) != null) break
            Thread.sleep(20)
        }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(ViewIds.lytRightBanner).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sent = shadowOf(app).broadcastIntents.last { it.action == OffersListFragment.ACTION_NAVIGATION }
        assertEquals(2, sent.getIntExtra(OffersListFragment.NAVIGATION_DESTINATION, -1))
        assertEquals("naranja", sent.getStringExtra("searchText"))
        assertTrue(sent.getBooleanExtra("isFromOffers", false))
    }
}
