package com.norvilio.reg.spid35app.catalog

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.categories2.CategoryViewIds
import app.config.CountryConfig
import app.di.modules.ProductDetailComponent
import app.home.res.IdResources
import backend.Backend
import backend.CartHandlers
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cart.signInWithAddress
import com.norvilio.reg.spid35app.cart.waitUntil
import com.norvilio.reg.spid35app.home.CollectionActivity
import com.norvilio.reg.spid35app.productdetail.ProductDetailComponentActivity
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailBottomSheet
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import product.intent.ProductIntent
import productdetail.presentation.viewmodel.ProductDetailViewModel
import resources.R
import screenstate.ProductDetailState
import seller.Seller
import testsupport.ComposeScreen
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * On screen: ProductDetailComponentActivity opened from a category's product list shows the
 * product; its add button puts one unit in the user's cart at the cart service and its stepper
 * changes the quantity; a product without stock leads to its similar products. Opened with a SKU
 * (as a deep link or a banner opens it), it loads the product from the catalog; a guest is asked to
 * log in instead of adding.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class ProductDetailScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        ComposeScreen.online()
    }

    private fun open(sku: String): ComposeScreen {
        val intent = Intent(app, ProductDetailComponentActivity::class.java).putExtra("productSku", sku)
        val activity = Robolectric.buildActivity(ProductDetailComponentActivity::class.java, intent).setup().get()
        return ComposeScreen(activity)
    }

    /** From the launcher: the categories tab, the category [category], then the card of [product] tapped open. */
    private fun openFromTheList(category: String, product: String): Pair<ComposeScreen, ProductDetailComponentActivity> {
        val tabs = startAtTab(R.id.tab_categories)
        val list = openCategory(tabs, category)
        tapToOpen(rowShowing(list.requireView().findViewById(CategoryViewIds.rv_product_list), product))
        val intent = await("the detail started") {
            generateSequence { shadowOf(tabs).nextStartedActivity }
                .firstOrNull { it.component?.className == ProductDetailComponentActivity::class.java.name }
        }
        val detail = Robolectric.buildActivity(ProductDetailComponentActivity::class.java, intent).setup().get()
        val screen = ComposeScreen(detail)
        screen.waitForText(product)
        return screen to detail
    }

    /** Taps the stepper's + ([plus]) or − button: the text-less buttons at the foot of the screen. */
    private fun step(screen: ComposeScreen, activity: android.app.Activity, plus: Boolean) {
        val width = activity.window.decorView.width
        val height = activity.window.decorView.height
        screen.click { node ->
            node.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") &&
                node.boundsInRoot.center.y > height * 0.7f && (node.boundsInRoot.center.x > width / 2) == plus
        }
    }

    private fun linesOf(cart: app.cart4.CartManager) =
        CartHandlers.carts(backend.state).byId[cart.cartId]!!.lines.associate { it.sku to it.quantity }

    /**
     * Opened from a category's list as the app opens it (the product read back from the list's
     * JSON): the detail shows the product; "Agregar" puts one in the cart, + a second, − takes it
     * out again.
     */
    @Test
    fun aProductOpenedFromItsListIsAddedAndItsQuantityChanged() {
        val (screen, activity) = openFromTheList("Lácteos", "Leche entera 1 L")
        val cart = app.provideCoreComponent().getCartRepository()
        waitUntil { cart.isInitialized }

        screen.click(app.getString(R.string.add))
        waitUntil { cart.getQuantityFor("2001") == 1 }
        assertEquals(mapOf("2001" to 1), linesOf(cart))

        step(screen, activity, plus = true)
        waitUntil { cart.getQuantityFor("2001") == 2 }
        assertEquals(mapOf("2001" to 2), linesOf(cart))

        step(screen, activity, plus = false)
        waitUntil { cart.getQuantityFor("2001") == 1 }
        assertEquals(mapOf("2001" to 1), linesOf(cart))
    }

    /** A product without stock offers its similar products, which open in the collection screen. */
    @Test
    fun aProductWithoutStockOpensItsSimilarProducts() {
        val (screen, activity) = openFromTheList("Frutas y verduras", "Naranja 2 kg")

        screen.click(app.getString(R.string.similar_products_btn_text))

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.norvilio.reg.spid35app.home.CollectionActivity", next.component?.className)
        assertEquals("1003", next.getStringExtra("similarProductId"))
        assertEquals("similar_products", next.getStringExtra("layoutType"))
        // The similar products' list opens under its subtitle row.
        val similar = Robolectric.buildActivity(CollectionActivity::class.java, next).setup().get()
        val subtitle = app.getString(R.string.plp_home_similar_products_subtitle)
        val row = rowShowing(similar.findViewById(IdResources.rv_product_list), subtitle)
        assertEquals(0, similar.findViewById<RecyclerView>(IdResources.rv_product_list).getChildAdapterPosition(row))
    }

    /**
     * The description's sheet open, the detail is recreated (turned): the recreated detail shows
     * the product and leaves no empty sheet over it.
     */
    @Test
    fun theDescriptionSheetLeavesNoEmptySheetAfterTheDetailIsRecreated() {
        val (screen, activity) = openFromTheList("Lácteos", "Leche entera 1 L")
        screen.click(app.getString(R.string.description_subtitle))
        val sheet = screen.sheet("")
        screen.waitFor { if (screen.shows(app.getString(R.string.description_subtitle), sheet)) true else null }

        activity.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<ProductDetailComponentActivity>().single()
        ComposeScreen(recreated).waitForText("Leche entera 1 L")
        assertEquals(emptyList<ProductDetailBottomSheet>(),
            recreated.supportFragmentManager.fragments.filterIsInstance<ProductDetailBottomSheet>())
    }

    @Test
    fun aGuestIsAskedToLogInAndNothingIsAdded() {
        // A guest who chose a store: the country and the store, no session.
        runBlocking {
            val repository = app.provideCoreComponent().getCommonRepository()
            repository.saveCachedLocale(CountryConfig.Chile.locale)
            repository.saveCachedSeller(
                Seller("spid-providencia", "Spid Providencia", "101", "OPEN", emptyList(), null, null,
                    "Providencia", null, 35, "open")
            )
        }
        val cart = app.provideCoreComponent().getCartRepository()

        val screen = open("2001")
        screen.waitForText("Leche entera 1 L")
        screen.click(app.getString(R.string.add))

        // The login message is a dialog, in a window of its own.
        val dialog = screen.waitFor { ShadowDialog.getLatestDialog()?.window?.decorView }
        screen.waitFor { if (screen.shows(app.getString(R.string.cart_login_to_add_items), dialog)) true else null }
        assertTrue(screen.shows(app.getString(R.string.guest_user_login_button), dialog))
        assertEquals(0, cart.getQuantityFor("2001"))
    }

    /**
     * A SKU the catalog doesn't know: its answer carries status 404 in the body, which the product
     * remote turns into an error key, and the screen's view model (as the screen's own graph,
     * ProductDetailComponent over the app's graph, builds it) ends in the error state, not in "not
     * found", which an empty product list gives. (Not through the started screen: the error leaves
     * its loading animation running, and Robolectric's looper then never idles.)
     */
    @Test
    fun aSkuTheCatalogDoesNotKnowEndsInTheErrorState() {
        signInWithAddress(backend, app)
        val screen = ProductDetailComponentActivity()
        ProductDetailComponent.builder().create(app.getComponent()).injectActivity(screen)
        val viewModel = screen.viewModelFactory.create(ProductDetailViewModel::class.java)

        viewModel.userIntents(ProductIntent.GetProductFromWsUiIntent("9999"))

        waitUntil { viewModel.getStateLive().value is ProductDetailState.Error }
        assertTrue(backend.callsTo("GET /catalog/v2/catalog/").any { it.query["sku"] == "9999" })
        // The error takes the loading overlay away, so the screen is not left blocked.
        assertEquals(false, viewModel.getLoadingOverlayLive().value)
    }
}
