package com.norvilio.reg.spid35app.offers

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.offers.ViewIds
import backend.Backend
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
import com.norvilio.reg.spid35app.home.onlineAtSpidProvidencia
import org.junit.Rule
import testsupport.ScreensClosed

/**
 * Job 19 on screen: the offers tab, injected by its own component, checks the stored store, shows
 * that store's offers from GET v1/cms/offers, and a tapped offer goes where its redirect says: a
 * collection opens CollectionActivity, a text search hands the search tab the text.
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
        onlineAtSpidProvidencia()
    }

    private fun showOffersTab(): Pair<AppCompatActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OffersListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(ViewIds.rv_offers_list)
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0) break
            Thread.sleep(20)
        }
        return activity to list
    }

    @Test
    fun theStoresOffersShowAndACollectionOfferOpensTheCollection() {
        val (activity, list) = showOffersTab()

        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(backend.callsTo("GET /cms/v1/cms/offers").last().query["seller"] == "Spid Providencia")

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.norvilio.reg.spid35app.home.CollectionActivity", opened.component!!.className)
        assertEquals("150", opened.getStringExtra("collectionId"))
        assertEquals("Desayuno", opened.getStringExtra("fragmentTitle"))
        assertEquals("OrderByBestDiscountDESC", opened.getStringExtra("orderBy"))
    }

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
