package com.norvilio.reg.spid35app.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config.CountryConfig
import app.config.ProductDetailNav
import app.home.res.IdResources
import app.resources2.StringResources
import app.resources2.ViewIds
import backend.Backend
import backend.CartHandlers
import com.google.gson.Gson
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import com.norvilio.reg.spid35app.start.signInSeedUser
import com.norvilio.reg.spid35app.style.uicomponent.inScreenErrorMessage.InScreenErrorMessage
import kotlinx.coroutines.runBlocking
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
import org.junit.Rule
import testsupport.ScreensClosed
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.catalog.all
import com.norvilio.reg.spid35app.catalog.await
import com.norvilio.reg.spid35app.catalog.idle
import com.norvilio.reg.spid35app.catalog.rowShowing
import com.norvilio.reg.spid35app.orders.OrderScreens.savePng
import org.robolectric.annotation.GraphicsMode
import sorting2.OrderByFilterDialog
import java.time.Duration

/**
 * On screen: a collection opened from a banner starts CollectionActivity with its
 * collectionId; the activity's graph shows PlpHomeFragment, which pages the collection's products
 * in from the catalog (GET v2/products/{seller}/ with fq=H:<collection>) under the given title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class CollectionScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun setUp() {
        onlineAtSpidProvidencia()
        // Ana's cart at the backend starts empty, whatever an earlier test put in it.
        CartHandlers.carts(backend.state).currentByOwner.remove(backend.state.userByLogin("ana@example.com")!!.get("id").asString)
        runBlocking { app.provideCoreComponent().getCommonRepository().saveCachedLocale(CountryConfig.Chile.locale) }
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun open(vararg extras: Pair<String, String>): CollectionActivity {
        val intent = Intent(app, CollectionActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(CollectionActivity::class.java, intent).setup().get()
    }

    /** The products the grid holds, after the header row the layout puts first. */
    private fun productsShown(list: RecyclerView): List<ProductResponse> {
        @Suppress("UNCHECKED_CAST")
        val products = (list.adapter as ConcatAdapter).adapters[1] as PagingDataAdapter<ProductResponse, *>
        return (0 until products.itemCount).mapNotNull { products.peek(it) }
    }

    @Test
    fun aCollectionOpensWithItsProducts() {
        val activity = open("collectionId" to "150", "fragmentTitle" to "Lácteos", "layoutType" to "collection")

        val list = activity.findViewById<RecyclerView>(IdResources.rv_product_list)
        waitFor { productsShown(list).size >= 3 }

        assertEquals("Lácteos", activity.findViewById<TextView>(ViewIds.tvTitleStatusBar).text.toString())
        assertEquals(listOf("Leche entera 1 L", "Leche descremada 1 L", "Yogur natural 1 kg"), productsShown(list).map { it.name })
        assertEquals("H:150", backend.callsTo("GET /catalog/v2/products/").last().query["fq"])
        // Every row is drawn with its cart state (nothing of it in the cart yet).
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        assertTrue(productsShown(list).all { it.quantity == 0 && it.productBarDataInput2 != null })
    }

    @Test
    fun theAddButtonOfAProductPutsItInTheCart() {
        val cart = herLoadedCart()
        val activity = open("collectionId" to "150", "fragmentTitle" to "Lácteos", "layoutType" to "collection")
        val list = activity.findViewById<RecyclerView>(IdResources.rv_product_list)
        waitFor { productsShown(list).size >= 3 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val milk = productsShown(list)[0]

        // Position 0 is the sort header; the first product follows it.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(ViewIds.cvOnlyButton).performClick()
        waitFor { cart.getQuantityFor(milk.getItemId()) > 0 }

        assertEquals(1, cart.getQuantityFor(milk.getItemId()))
        waitFor { productsShown(list)[0].quantity == 1 }
        assertEquals(1, productsShown(list)[0].quantity)
    }

    /**
     * On a small screen (one row of cards at a time, so that a short list reuses its first row):
     * "Ofertas" sorted "Nombre Z-A" starts with the yogurt and the tomato (by relevance the orange,
     * sold out, is second); the yogurt added, the list scrolled to its end and back, the tomato (not
     * in the cart) comes back on the row whose "Agregar" the add faded out, and shows it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h360dp")
    fun aCardOnARowReusedAfterAnAddShowsItsAddButton() {
        herLoadedCart()
        val activity = open("collectionId" to "140", "fragmentTitle" to "Ofertas", "layoutType" to "collection")
        val list = activity.findViewById<RecyclerView>(IdResources.rv_product_list)
        waitFor { productsShown(list).size == 5 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(ViewIds.tv_header_filter_selected).performClick()
        val sheet = await("the sort sheet") { all(activity.supportFragmentManager).filterIsInstance<OrderByFilterDialog>().firstOrNull() }
        // "Nombre Z-A", the last option.
        sheet.requireView().findViewById<RecyclerView>(R.id.rv_order_by_filter).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
            .findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        sheet.requireView().findViewById<View>(R.id.btn_order_by_filter_apply).performClick()
        waitFor { productsShown(list).firstOrNull()?.name == "Yogur natural 1 kg" }
        rowShowing(list, "Yogur natural 1 kg").findViewById<View>(ViewIds.cvOnlyButton).performClick()
        waitFor { productsShown(list)[0].quantity == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        repeat(5) { list.scrollBy(0, 200); idle() }
        repeat(5) { list.scrollBy(0, -200); idle() }
        // Down to the first row's buttons, for the PNG.
        list.scrollBy(0, 80)
        idle()
        savePng(activity, "collection-reused-row")

        val add = rowShowing(list, "Tomate 1 kg").findViewById<View>(ViewIds.cvOnlyButton)
        assertTrue(add.isShown)
        assertEquals(1f, add.alpha)
    }

    /** "Cancelar" on the sort sheet of a collection closes it (the list hands the sheet no cancel action of its own). */
    @Test
    fun theSortSheetsCancelClosesIt() {
        val activity = open("collectionId" to "150", "fragmentTitle" to "Lácteos", "layoutType" to "collection")
        val list = activity.findViewById<RecyclerView>(IdResources.rv_product_list)
        waitFor { productsShown(list).size >= 3 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(ViewIds.tv_header_filter_selected).performClick()
        val sheet = await("the sort sheet") { all(activity.supportFragmentManager).filterIsInstance<OrderByFilterDialog>().firstOrNull() }

        sheet.requireView().findViewById<View>(R.id.btn_order_by_filter_cancel).performClick()
        idle()

        assertTrue(all(activity.supportFragmentManager).none { it is OrderByFilterDialog })
    }

    /** Ana signed in, her cart loaded as the tab host loads it when the app starts. */
    private fun herLoadedCart() = run {
        signInSeedUser()
        app.provideCoreComponent().getCartRepository().also { cart -> cart.initializeCart(); waitFor { cart.isInitialized } }
    }

    @Test
    fun tappingAProductOpensItsDetail() {
        val activity = open("collectionId" to "150", "fragmentTitle" to "Lácteos", "layoutType" to "collection")
        val list = activity.findViewById<RecyclerView>(IdResources.rv_product_list)
        waitFor { productsShown(list).size >= 3 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)

        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(ViewIds.cl_product_container).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailNav.activityClassName, started.component!!.className)
        val product = Gson().fromJson(
            started.getStringExtra("com.norvilio.reg.spid35app.bundleKey.productDetailActivity"), ProductModel::class.java
        )
        assertEquals("Leche descremada 1 L", product.name)
        assertEquals("PLP Colección: Lácteos", product.itemListName)
    }

    @Test
    fun similarProductsOpenUnderTheirOwnTitle() {
        signInSeedUser()
        val calls = backend.callsTo("GET /catalog/v1/products/").size

        val activity = open("similarProductId" to "1001", "layoutType" to "similar_products", "fragmentTitle" to "ignored")

        val list = activity.findViewById<RecyclerView>(IdResources.rv_product_list)
        waitFor { productsShown(list).isNotEmpty() }
        assertEquals(app.getString(StringResources.similar_products), activity.findViewById<TextView>(ViewIds.tvTitleStatusBar).text.toString())
        assertTrue(productsShown(list).none { it.getItemId() == "1001" })
        assertEquals(calls + 1, backend.callsTo("GET /catalog/v1/products/").size)
        assertEquals("1001", backend.callsTo("GET /catalog/v1/products/").last().query["itemId"])
    }

    @Test
    fun aCollectionWithoutProductsOffersARetryThatAsksAgain() {
        val activity = open("collectionId" to "no-such-collection", "fragmentTitle" to "Vacía", "layoutType" to "collection")
        val error = activity.findViewById<InScreenErrorMessage>(IdResources.lytInScreenErrorMessage)
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        val calls = backend.callsTo("GET /catalog/v2/products/").size

        error.findViewById<View>(ViewIds.btnError).performClick()
        waitFor { backend.callsTo("GET /catalog/v2/products/").size > calls }

        assertEquals(calls + 1, backend.callsTo("GET /catalog/v2/products/").size)
        assertEquals("H:no-such-collection", backend.callsTo("GET /catalog/v2/products/").last().query["fq"])
    }
}
