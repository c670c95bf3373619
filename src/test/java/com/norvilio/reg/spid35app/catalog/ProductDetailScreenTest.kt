package com.norvilio.reg.spid35app.catalog

import android.content.Intent
import app.config.CountryConfig
import app.di.modules.ProductDetailComponent
import backend.Backend
import backend.EHandlers
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cart.signInWithAddress
import com.norvilio.reg.spid35app.cart.waitUntil
import com.norvilio.reg.spid35app.productdetail.ProductDetailComponentActivity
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
 * Job 23 on screen: ProductDetailComponentActivity opened with a product's SKU (as a deep link or
 * a banner opens it) loads the product from the catalog, and its add button puts one unit in the
 * user's cart at the cart service; a guest is asked to log in instead.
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

    @Test
    fun theProductOfTheSkuIsShownAndAddedToTheCart() {
        signInWithAddress(backend, app)
        val cart = app.provideCoreComponent().getCartRepository()
        cart.initializeCart()
        waitUntil { cart.isInitialized }

        val screen = open("2001")
        screen.waitForText("Leche entera 1 L")
        screen.click(app.getString(R.string.add))

        waitUntil { cart.getQuantityFor("2001") == 1 }
        val lines = EHandlers.carts(backend.state).byId[cart.cartId]!!.lines.associate { it.sku to it.quantity }
        assertEquals(mapOf("2001" to 1), lines)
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
    }
}
