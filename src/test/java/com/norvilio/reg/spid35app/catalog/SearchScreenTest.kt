package com.norvilio.reg.spid35app.catalog

import adult.AdultConfirmDialog
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.offers.ViewIds
import app.search.res.SearchIdResources
import com.google.android.material.bottomnavigation.BottomNavigationView
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.offers.ui.OffersListFragment
import com.norvilio.reg.spid35app.search.ui.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.norvilio.reg.spid35app.orders.OrderScreens.savePng
import testsupport.ComposeScreen
import java.time.Duration
import testsupport.ScreensClosed

/**
 * On screen: the search tab, opened from the launcher, takes a word typed in its search
 * field, lists the catalogue's products for it and keeps the word in the search
 * history (`products_search_history`); a listed product's add button puts it in the cart; a word
 * with no products shows the in-screen message; suggestions are asked for, and shown, only once the
 * field holds three letters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class SearchScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val app = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun online() = ComposeScreen.online()

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** From the launcher, Ana at her store: the search tab, once its field shows. */
    private fun openSearch(): SearchFragment {
        val activity = startAtTab(R.id.tab_search)
        val search = shown<SearchFragment>(activity.supportFragmentManager)
        await("the search field") { search.view?.findViewById<SearchView>(SearchIdResources.searchView)?.takeIf { it.isShown } }
        return search
    }

    /** Submits [query] and lays the result list out once it holds more than [rows] rows. */
    private fun resultsOf(search: SearchFragment, query: String, rows: Int): RecyclerView {
        submit(search, query)
        waitFor { search.productAdapter.itemCount > rows }
        return search.requireView().findViewById<RecyclerView>(SearchIdResources.rv_product_list).apply {
            measure(0, 0)
            layout(0, 0, 1080, 1920)
        }
    }

    private fun submit(search: SearchFragment, text: String) {
        search.requireView().findViewById<SearchView>(SearchIdResources.searchView).setQuery(text, true)
    }

    @Test
    fun aSubmittedWordListsItsProductsAndIsKeptInTheHistory() {
        val search = openSearch()
        val results = search.requireView().findViewById<RecyclerView>(SearchIdResources.rv_product_list)
        val history = { app.provideCoreComponent().getSharedPreferences().getString("products_search_history", "")!! }
        // With an empty cart the tab shows no full-cart notice.
        assertFalse(search.requireView().findViewById<View>(R.id.dacFullCart).isShown)

        submit(search, "naranja")
        waitFor { search.productAdapter.itemCount > 0 }

        // The seed user shops in Chile, where products without stock are listed too.
        assertEquals(listOf("Naranja 2 kg", "Jugo de naranja 1.5 L"), search.productAdapter.snapshot().items.map { it.name })
        assertEquals("naranja", backend.callsTo("GET /catalog/v2/products/").last().query["ws"])
        waitFor { history().contains("naranja") }
        assertTrue(history().contains("naranja"))

        submit(search, "leche")
        waitFor { search.productAdapter.snapshot().items.map { it.name } == listOf("Leche entera 1 L", "Leche descremada 1 L") }
        // Past the field's 500 ms wait, its suggestions answer comes too: the results stay shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitFor { false }

        assertEquals(View.VISIBLE, results.visibility)
        assertEquals(View.INVISIBLE, search.requireView().findViewById<View>(SearchIdResources.rv_seacrh_list).visibility)
        assertTrue(shownTexts(results).containsAll(listOf("Leche entera 1 L", "Leche descremada 1 L")))
        assertTrue(history().contains("leche"))
    }

    @Test
    fun theAddButtonOfAResultPutsTheProductInTheCart() {
        val cart = app.provideCoreComponent().getCartRepository()
        val search = openSearch()
        // The tab host loads the cart when the app starts.
        cart.initializeCart()
        waitFor { cart.isInitialized }
        val results = resultsOf(search, "naranja", rows = 1)
        val juice = search.productAdapter.snapshot().items[1]

        results.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cvOnlyButton).performClick()
        // The cart tells the screen once the backend has the line; the screen's row then shows it.
        waitFor { search.productAdapter.snapshot().items[1].quantity > 0 }

        assertEquals(1, cart.getQuantityFor(juice.getItemId()))
        assertEquals(1, search.productAdapter.snapshot().items[1].quantity)
    }

    /**
     * "jugo", the juice added, then "manzana": only the apple's card is left in the list. Every
     * cart refresh sends each row its bar's state, also an unchanged one; that row's change must
     * end at once, or the row stays drawn over the new results. Then "leche": a milk, not in the
     * cart, takes the row whose "Agregar" the juice's add faded out, and shows it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewSearchAfterAnAddDrawsOnlyItsOwnResults() {
        val (search, results) = searchAndAddTheFirst("jugo")

        submit(search, "manzana")
        await("the apple's results") { search.productAdapter.snapshot().items.takeIf { it.map { it.name } == listOf("Manzana Fuji 1 kg") } }
        // Past the list's remove and add animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        savePng(search.requireActivity(), "search-after-add")

        assertEquals(listOf("Manzana Fuji 1 kg"), shownTexts(results).filter { it == "Manzana Fuji 1 kg" || it == "Jugo de naranja 1.5 L" })

        submit(search, "leche")
        await("the milk's results") { search.productAdapter.snapshot().items.takeIf { it.firstOrNull()?.name == "Leche entera 1 L" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        savePng(search.requireActivity(), "search-reused-row")
        // Neither milk is in the cart: both cards show their "Agregar", also the one on the juice's row.
        val adds = listOf("Leche entera 1 L", "Leche descremada 1 L").map { rowShowing(results, it).findViewById<View>(R.id.cvOnlyButton) }
        assertEquals(listOf(1f, 1f), adds.map { if (it.isShown) it.alpha else 0f })
    }

    /**
     * "leche", the whole milk added, "naranja", then "leche" again: the new results' milk card
     * shows the cart's quantity, not "Agregar".
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aWordSearchedAgainShowsTheCartQuantityOnItsCards() {
        val (search, results) = searchAndAddTheFirst("leche")

        submit(search, "naranja")
        await("the orange's results") { search.productAdapter.snapshot().items.takeIf { it.any { it.name == "Naranja 2 kg" } } }
        submit(search, "leche")
        await("the milk's results") { search.productAdapter.snapshot().items.takeIf { it.firstOrNull()?.name == "Leche entera 1 L" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        savePng(search.requireActivity(), "search-again-after-add")

        val milk = rowShowing(results, "Leche entera 1 L")
        assertEquals(listOf("1"), shownTexts(milk).filter { it == "1" })
        assertFalse(milk.findViewById<View>(R.id.cvOnlyButton).isShown)
    }

    /** The search tab, [query] submitted and its first result added; the tab and its results list. */
    private fun searchAndAddTheFirst(query: String): Pair<SearchFragment, RecyclerView> {
        val cart = app.provideCoreComponent().getCartRepository()
        val search = openSearch()
        cart.initializeCart()
        waitFor { cart.isInitialized }
        val results = resultsOf(search, query, rows = 0)
        results.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cvOnlyButton).performClick()
        await("the first result in the cart") { search.productAdapter.snapshot().items[0].quantity.takeIf { it > 0 } }
        return search to results
    }

    @Test
    fun aProductOfAnAdultCategoryAsksForTheAgeBeforeItIsAdded() {
        val cart = app.provideCoreComponent().getCartRepository()
        val search = openSearch()
        cart.initializeCart()
        waitFor { cart.isInitialized }
        val results = resultsOf(search, "cerveza", rows = 0)

        // The beer's category (Cervezas) is marked adult in the CMS's categories.
        results.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cvOnlyButton).performClick()
        waitFor { search.childFragmentManager.findFragmentByTag(AdultConfirmDialog.TAG) != null }

        assertTrue(search.childFragmentManager.findFragmentByTag(AdultConfirmDialog.TAG) != null)
        assertEquals(0, cart.getQuantityFor("3101"))
    }

    /**
     * With the cart at the store's limit (60 units), a result's "Agregar" is refused with the
     * full-cart notice and sends nothing; the tab showed no notice before the tap.
     */
    @Test
    fun anAddRefusedAtTheCartsLimitShowsTheFullCartNotice() {
        val cart = app.provideCoreComponent().getCartRepository()
        val search = shown<SearchFragment>(startAtTab(R.id.tab_search, mapOf("1001" to 24, "1002" to 24, "2001" to 12)).supportFragmentManager)
        val results = resultsOf(search, "leche", rows = 1)
        val notice = search.requireView().findViewById<View>(R.id.dacFullCart)
        assertFalse(notice.isShown)
        val puts = backend.callsTo("PUT /cart-v").size

        // The skimmed milk (position 1) is not in the cart yet: its card shows "Agregar".
        results.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cvOnlyButton).performClick()
        await("the full-cart notice") { notice.takeIf { it.isShown } }

        assertEquals(puts, backend.callsTo("PUT /cart-v").size)
        assertEquals(0, cart.getQuantityFor("2002"))
    }

    /** Under three letters ("yo") nothing is asked and no list shows; from the third, the suggestions show. */
    @Test
    fun suggestionsAreAskedForFromTheThirdLetterOnly() {
        val search = openSearch()
        val field = search.requireView().findViewById<SearchView>(SearchIdResources.searchView)
        val list = search.requireView().findViewById<RecyclerView>(SearchIdResources.rv_seacrh_list)
        val before = backend.callsTo("GET /catalog/v1/catalog/").size

        field.setQuery("yo", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitFor { false }
        assertEquals(before, backend.callsTo("GET /catalog/v1/catalog/").size)
        assertEquals(View.INVISIBLE, list.visibility)

        field.setQuery("lec", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitFor { list.isShown && shownTexts(list).size == 3 }

        assertEquals("lec", backend.callsTo("GET /catalog/v1/catalog/").last().query["s"])
        assertEquals(listOf("Lechuga escarola un", "Leche entera 1 L", "Leche descremada 1 L"), shownTexts(list))
    }

    /** After a word with results, whose items the list may still hold when the answer comes. */
    @Test
    fun aWordWithoutProductsShowsTheNoResultsMessage() {
        val search = openSearch()
        val message = search.requireView().findViewById<View>(SearchIdResources.lytInScreenErrorMessage)
        submit(search, "naranja")
        await("the first word's results") { search.productAdapter.itemCount.takeIf { it > 0 } }

        submit(search, "zzzz")
        await("the no-result message") { message.takeIf { it.visibility == View.VISIBLE } }

        assertTrue(shownTexts(message).contains(app.getString(R.string.error_search_general_text2)))
        // The list (which may still hold the first word's items) is not shown.
        assertEquals(View.INVISIBLE, search.requireView().findViewById<View>(SearchIdResources.rv_product_list).visibility)
    }

    /**
     * "an" typed (5 results, the two oranges among them), then the offers' "Buscar naranja" banner:
     * the search the app starts finds only rows the tab already held, and the tab reads its own count.
     * Its answer comes after half a second: the field takes no focus, which would empty the list.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSearchTheAppStartsOverEarlierResultsShowsItsOwnCount() {
        val search = openSearch()
        resultsOf(search, "an", rows = 3)
        val activity = search.requireActivity()
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.tab_offers
        val doubleBanner = await("the double banner") {
            all(activity.supportFragmentManager).filterIsInstance<OffersListFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(ViewIds.rv_offers_list)?.apply { scrollToPosition(1) }?.findViewHolderForAdapterPosition(1)
        }
        doubleBanner.itemView.findViewById<View>(ViewIds.lytRightBanner).performClick()
        synchronized(backend.state) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }
        await("the orange's results") { search.productAdapter.snapshot().items.takeIf { it.map { it.name } == listOf("Naranja 2 kg", "Jugo de naranja 1.5 L") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        savePng(activity, "search-banner-count")

        assertEquals(listOf("2 resultados"), shownTexts(search.requireView().findViewById(R.id.tvQuantity)))
        val cards = shownTexts(search.requireView().findViewById(SearchIdResources.rv_product_list))
        assertEquals(listOf("Naranja 2 kg", "Jugo de naranja 1.5 L"), cards.filter { "aranja" in it })
    }
}
