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
import backend.CartHandlers
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.offers.ui.OffersListFragment
import androidx.appcompat.widget.SearchView
import app.search.res.SearchIdResources
import com.norvilio.reg.spid35app.catalog.all
import com.norvilio.reg.spid35app.catalog.await
import com.norvilio.reg.spid35app.categories.ui.ProductListFragment
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.search.ui.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.norvilio.reg.spid35app.home.signInAnaAtHerStore
import com.norvilio.reg.spid35app.home.startFromTheLauncher
import java.time.Duration
import org.junit.Rule
import testsupport.ComposeScreen
import testsupport.ScreensClosed

/**
 * On screen: the offers tab (chosen in the tab bar after the app starts), injected by its
 * own component, checks the stored store, shows that store's offers from GET v1/cms/offers with
 * their banners from the backend, and a tapped offer goes where its redirect says: a collection
 * opens CollectionActivity, a category lists its products, a text search shows its results.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class OffersScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun setUp() {
        signInAnaAtHerStore()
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

    /** A product put in her cart while the offers show is counted on the offers header's cart button. */
    @Test
    fun aProductAddedWhileTheOffersShowIsCountedOnItsCartButton() {
        CartHandlers.carts(backend.state).create(backend.state.userByLogin("ana@example.com")!!.get("id").asString, "spid-providencia")
        val activity = startFromTheLauncher()
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.tab_offers
        awaitList { activity.supportFragmentManager.fragments.flatMap(::withChildren).filterIsInstance<OffersListFragment>().firstOrNull()?.view }
        val offers = activity.supportFragmentManager.fragments.flatMap(::withChildren).filterIsInstance<OffersListFragment>().first()
        val cartButton = offers.requireView().findViewById<View>(R.id.cartIcon)

        offers.commonCart.addProduct(ProductAddedModel(itemId = "1001"), 1, "offers", false)

        await("1 on the cart button") { ComposeScreen(activity).texts(cartButton).takeIf { it == listOf("1") } }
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

    /** From the launcher, the offers tab's double banner: the tap on its [side] banner. */
    private fun tapDoubleBanner(side: Int): AppCompatActivity {
        val activity = startFromTheLauncher()
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.tab_offers
        val list = awaitList { activity.supportFragmentManager.fragments.flatMap(::withChildren).filterIsInstance<OffersListFragment>().firstOrNull()?.view }
        list.scrollToPosition(1)
        await("the double banner") { list.findViewHolderForAdapterPosition(1) }.itemView.findViewById<View>(side).performClick()
        return activity
    }

    /** The left banner's category target ("20/21", Leches) lists that category's products. */
    @Test
    fun aCategoryBannerListsTheCategorysProducts() {
        val activity = tapDoubleBanner(ViewIds.lytLeftBanner)
        val products = await("the category's products") {
            all(activity.supportFragmentManager).filterIsInstance<ProductListFragment>()
                .firstOrNull { it.isResumed && (it.rvSubcategoryAdapter?.itemCount ?: 0) > 0 }
        }
        assertEquals(listOf("Leche entera 1 L", "Leche descremada 1 L"), products.rvSubcategoryAdapter!!.snapshot().items.map { it.name })
    }

    /** The right banner's text ("naranja") is searched in the search tab, already started beside the offers. */
    @Test
    fun aSearchBannerShowsTheTextsResults() {
        val activity = tapDoubleBanner(ViewIds.lytRightBanner)
        val search = await("the search tab") {
            all(activity.supportFragmentManager).filterIsInstance<SearchFragment>().firstOrNull { it.isResumed && it.productAdapter.itemCount > 0 }
        }
        assertEquals(listOf("Naranja 2 kg", "Jugo de naranja 1.5 L"), search.productAdapter.snapshot().items.map { it.name })
        assertEquals("naranja", search.requireView().findViewById<SearchView>(SearchIdResources.searchView).query.toString())
    }
}
