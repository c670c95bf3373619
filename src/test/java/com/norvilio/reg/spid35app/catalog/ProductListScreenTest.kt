package com.norvilio.reg.spid35app.catalog

import adult.AdultConfirmDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.categories2.CategoryViewIds
import app.inject.session.SaveSellerLocalUseCase
import app.config.CountryConfig
import backend.Backend
import backend.CartHandlers
import com.google.gson.Gson
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.categories.ui.CategoriesFragment
import com.norvilio.reg.spid35app.categories.ui.ProductListFragment
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import com.norvilio.reg.spid35app.start.signInSeedUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.annotation.GraphicsMode
import com.norvilio.reg.spid35app.orders.OrderScreens.savePng
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import sorting2.OrderByFilterDialog
import kotlinx.coroutines.runBlocking
import seller.Seller
import testsupport.ComposeScreen
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * On screen: in the categories tab's graph, tapping a category of the grid opens the
 * product list, which pages the category's products in from the catalog; a sort picked in the
 * list's sort sheet loads the list again in that order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class ProductListScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** Opens the categories tab, taps its category at [position] and waits for the product list. */
    private fun openFirstCategory(position: Int = 0): Pair<NavHostFragment, ProductListFragment?> {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // The country and the store chosen with the delivery address; the catalog is asked for
        // that store's products.
        runBlocking {
            val repository = (app as SpidApplication).provideCoreComponent().getCommonRepository()
            repository.saveCachedLocale(CountryConfig.Chile.locale)
            SaveSellerLocalUseCase(repository).execute(
                Gson().fromJson("""{"sellerId":"s1","sellerName":"Spid Providencia","status":"A001"}""", Seller::class.java)
            )
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.xml.nav_categories_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()

        val grid = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(CategoryViewIds.rv_category_container1)
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        var list: ProductListFragment? = null
        waitFor {
            list = host.childFragmentManager.primaryNavigationFragment as? ProductListFragment
            (list?.rvSubcategoryAdapter?.itemCount ?: 0) > 0
        }
        return host to list
    }

    /**
     * From the launcher: a category tapped in the categories tab lists its products; back in the
     * tab, a second category lists its own; a product added from its card shows the cart's
     * quantity on the card.
     */
    @Test
    fun tappingACategoryListsItsProducts() {
        val activity = startAtTab(R.id.tab_categories)
        val cart = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent().getCartRepository()

        val dairy = openCategory(activity, "Lácteos")
        assertEquals(listOf("Leche entera 1 L", "Leche descremada 1 L", "Yogur natural 1 kg"), dairy.rvSubcategoryAdapter!!.snapshot().items.map { it.name })
        // The cart is empty, adds are allowed: no full-cart notice on the list.
        assertFalse(dairy.requireView().findViewById<android.view.View>(R.id.dacFullCart).isShown)
        dairy.requireView().findViewById<android.view.View>(R.id.ibBackButton).performClick()
        val drinks = openCategory(activity, "Bebidas")
        assertEquals(listOf("Jugo de naranja 1.5 L", "Cerveza lager 6 x 355 ml"), drinks.rvSubcategoryAdapter!!.snapshot().items.map { it.name })

        await("the cart") { cart.isInitialized.takeIf { it } }
        val rows = drinks.requireView().findViewById<RecyclerView>(CategoryViewIds.rv_product_list)
        rowShowing(rows, "Jugo de naranja 1.5 L").findViewById<android.view.View>(R.id.cvOnlyButton).performClick()
        await("the juice in the cart") { (cart.getQuantityFor("3001") == 1).takeIf { it } }

        // The card shows the cart's quantity (not the product's stock or cart limit).
        val quantity = await("the juice's quantity") {
            rowShowing(rows, "Jugo de naranja 1.5 L").findViewById<android.widget.TextView>(R.id.tvQuantityComposed).takeIf { it.isShown }
        }
        assertEquals("1", quantity.text.toString())
        assertFalse(drinks.requireView().findViewById<android.view.View>(R.id.dacFullCart).isShown)
    }

    /**
     * On a device set to plain Spanish (a language, no country): "Lácteos" seen for a while and
     * then left with back; the list reports the products it showed and the tab's categories are
     * shown again.
     */
    @Test
    @Config(qualifiers = "es")
    fun aListSeenOnADeviceInPlainSpanishIsLeftForTheCategories() {
        val activity = startAtTab(R.id.tab_categories)
        val dairy = openCategory(activity, "Lácteos")
        laidOutRows(dairy)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        dairy.requireView().findViewById<android.view.View>(R.id.ibBackButton).performClick()
        idle()

        assertNotNull(shown<CategoriesFragment>(activity.supportFragmentManager))
    }

    /** The list's rows, laid out on a 1080 x 1920 screen. */
    private fun laidOutRows(list: ProductListFragment): RecyclerView =
        list.requireView().findViewById<RecyclerView>(CategoryViewIds.rv_product_list).apply {
            measure(0, 0)
            layout(0, 0, 1080, 1920)
        }

    /**
     * Opens the list's sort sheet from its header, taps the option at [position] and applies it;
     * returns the orderBy of the list's next catalog call.
     */
    private fun sortBy(list: ProductListFragment, position: Int): String? {
        val rows = laidOutRows(list)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_header_filter_selected).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = list.childFragmentManager.findFragmentByTag("OrderByFilterDialog") as OrderByFilterDialog
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.rv_order_by_filter)
        options.measure(0, 0)
        options.layout(0, 0, 1000, 2000)
        options.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val before = backend.callsTo("GET /catalog/v2/products/").size
        sheet.requireView().findViewById<android.widget.Button>(R.id.btn_order_by_filter_apply).performClick()
        waitFor { backend.callsTo("GET /catalog/v2/products/").size > before }
        return backend.callsTo("GET /catalog/v2/products/").last().query["orderBy"]
    }

    /**
     * From the launcher: "Leche entera 1 L" added from its card on "Lácteos", then the sort
     * "Menor precio" loads the list again; the milk's card still shows the cart's quantity.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun aSortedListKeepsTheCartQuantityOnItsCards() {
        val activity = startAtTab(R.id.tab_categories)
        val cart = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent().getCartRepository()
        val dairy = openCategory(activity, "Lácteos")
        await("the cart") { cart.isInitialized.takeIf { it } }
        val rows = dairy.requireView().findViewById<RecyclerView>(CategoryViewIds.rv_product_list)
        rowShowing(rows, "Leche entera 1 L").findViewById<android.view.View>(R.id.cvOnlyButton).performClick()
        await("the milk's quantity") {
            rowShowing(rows, "Leche entera 1 L").findViewById<android.widget.TextView>(R.id.tvQuantityComposed).takeIf { it.isShown && it.text.toString() == "1" }
        }

        val before = dairy.rvSubcategoryAdapter!!.snapshot().items
        sortBy(dairy, 3)
        // The milk stays first at the lowest price, so the reload shows in its new products.
        await("the sorted list") { dairy.rvSubcategoryAdapter!!.snapshot().items.takeIf { it.size == 3 && it.none { p -> before.any { it === p } } } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        savePng(activity, "plp-sorted-after-add")

        val milk = rowShowing(rows, "Leche entera 1 L")
        assertEquals(listOf("1"), shownTexts(milk).filter { it == "1" })
        assertFalse(milk.findViewById<android.view.View>(R.id.cvOnlyButton).isShown)
    }

    @Test
    fun aProductOfAnAdultCategoryAsksForTheAgeBeforeItIsAdded() {
        signInSeedUser()
        // The third category, Bebidas, holds the beer of the adult category Cervezas.
        val (_, list) = openFirstCategory(2)
        val cart = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent().getCartRepository()
        cart.initializeCart()
        waitFor { cart.isInitialized }
        val products = list!!.rvSubcategoryAdapter!!.snapshot().items
        val rows = list.requireView().findViewById<RecyclerView>(CategoryViewIds.rv_product_list)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        // The sort headers come before the products.
        val beer = rows.adapter!!.itemCount - products.size + products.indexOfFirst { it?.name == "Cerveza lager 6 x 355 ml" }

        rows.findViewHolderForAdapterPosition(beer)!!.itemView.findViewById<android.view.View>(R.id.cvOnlyButton).performClick()
        waitFor { list.childFragmentManager.findFragmentByTag(AdultConfirmDialog.TAG) != null }

        assertTrue(list.childFragmentManager.findFragmentByTag(AdultConfirmDialog.TAG) != null)
        assertEquals(0, cart.getQuantityFor("3101"))
    }

    @Test
    fun aSortChosenInTheSheetReloadsTheListInThatOrder() {
        val (_, list) = openFirstCategory()

        // The fourth option of the sheet: lowest price first.
        val orderBy = sortBy(list!!, 3)

        val priceAsc = RuntimeEnvironment.getApplication().getString(R.string.order_by_price_asc_filter)
        assertEquals(priceAsc, orderBy)
    }

    /**
     * Tapping the chosen option again clears the choice (SortingAdapter); applying no choice
     * loads the list by relevance again (ProductListFragment's fallback to OrderByScoreDESC).
     */
    @Test
    fun unchoosingTheSortLoadsTheListByRelevanceAgain() {
        val (_, list) = openFirstCategory()
        sortBy(list!!, 3)

        val orderBy = sortBy(list, 3)

        assertEquals("OrderByScoreDESC", orderBy)
    }

    /**
     * From the launcher: the sort sheet of "Lácteos" open, the screen is recreated (turned); a sort
     * sheet still showing on the list closes when its apply button is tapped, and none is left.
     */
    @Test
    fun theSortSheetStillClosesAfterTheListIsRecreated() {
        val activity = startAtTab(R.id.tab_categories)
        val dairy = openCategory(activity, "Lácteos")
        val rows = laidOutRows(dairy)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_header_filter_selected).performClick()
        idle()
        assertNotNull(dairy.childFragmentManager.findFragmentByTag("OrderByFilterDialog"))

        activity.recreate()
        idle()
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<NavigationMenuActivity>().single { it !== activity }
        val list = await("the recreated list") {
            all(recreated.supportFragmentManager).filterIsInstance<ProductListFragment>().firstOrNull { it.isResumed && it.view != null }
        }
        (list.childFragmentManager.findFragmentByTag("OrderByFilterDialog") as OrderByFilterDialog?)?.let { sheet ->
            sheet.requireView().findViewById<android.widget.Button>(R.id.btn_order_by_filter_apply).performClick()
            idle()
        }

        assertNull(list.childFragmentManager.findFragmentByTag("OrderByFilterDialog"))
    }

    /**
     * From the launcher: the beer's age check open on "Bebidas", the screen is recreated (turned);
     * no age check is left over the list, and the beer added again and confirmed reaches the cart.
     */
    @Test
    fun theBeerStillReachesTheCartAfterTheListIsRecreatedDuringTheAgeCheck() {
        val activity = startAtTab(R.id.tab_categories)
        val cart = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent().getCartRepository()
        val drinks = openCategory(activity, "Bebidas")
        await("the cart") { cart.isInitialized.takeIf { it } }
        rowShowing(drinks.requireView().findViewById(CategoryViewIds.rv_product_list), "Cerveza lager 6 x 355 ml").findViewById<android.view.View>(R.id.cvOnlyButton).performClick()
        await("the age check") { drinks.childFragmentManager.findFragmentByTag(AdultConfirmDialog.TAG) }

        activity.recreate()
        idle()
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<NavigationMenuActivity>().single { it !== activity }
        val list = shown<ProductListFragment>(recreated.supportFragmentManager)
        assertNull(list.childFragmentManager.findFragmentByTag(AdultConfirmDialog.TAG))
        rowShowing(list.requireView().findViewById(CategoryViewIds.rv_product_list), "Cerveza lager 6 x 355 ml").findViewById<android.view.View>(R.id.cvOnlyButton).performClick()
        // The age check is a Compose dialog, in a window of its own: the box ticked, then confirmed.
        val check = await("the new age check") {
            (list.childFragmentManager.findFragmentByTag(AdultConfirmDialog.TAG) as AdultConfirmDialog?)?.let { ShadowDialog.getLatestDialog()?.takeIf { d -> d !== it.dialog && d.isShowing } }?.window?.decorView
        }
        val screen = ComposeScreen(recreated)
        screen.click(check) { screen.textOf(it).isEmpty() }
        screen.click(list.getString(R.string.dialog_is_adult_botton), check)
        await("the beer in the cart") { (cart.getQuantityFor("3101") == 1).takeIf { it } }
        // The stand-in keeps carts across cases: Ana's next case starts with a new one.
        CartHandlers.carts(backend.state).currentByOwner.remove(backend.state.userByLogin("ana@example.com")!!.get("id").asString)
    }
}
