package com.norvilio.reg.spid35app.cart

import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.DHandlers
import backend.EHandlers
import com.norvilio.reg.spid35app.cart.ui.CartItemViewHolder
import app.resources2.StringResources
import backend.Backend
import cart.intent.CartIntent
import cart.viewmodel.CartViewModel
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cart.ui.CartFragment
import com.norvilio.reg.spid35app.cart.ui.CheckoutWebFragment
import com.norvilio.reg.spid35app.cart.ui.EditDeliveryTimeFragment
import com.norvilio.reg.spid35app.cart.ui.PickDeliveryWindowFragment
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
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
import org.robolectric.shadows.ShadowChoreographer
import testsupport.ComposeScreen
import testsupport.FakeAndroidKeyStore
import java.time.Duration
import kotlinx.coroutines.runBlocking
import testsupport.ScreensClosed

/**
 * The cart (job 24), its delivery-window screens (job 25) and its way to the web checkout (job 26),
 * started from the cart activity as the app opens it, against the backend stand-in.
 * Frames come only as the tests step the clock (the choreographer paused): with frames run at each
 * idle instead, the delivery-day list's rows were not found (not traced further).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class CartScreensTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication
    private val cart get() = app.provideCoreComponent().getCartRepository()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        ShadowChoreographer.setPaused(true)
        ComposeScreen.online()
        signInWithAddress(backend, app)
        // The login keeps its session cookie's domain: the checkout's domain.
        runBlocking { app.provideCoreComponent().getCommonRepository().saveCachedCookie("localhost") }
        cart.initializeCart(true, false)
        waitUntil { cart.cart?.orderFormId != null }
        cart.addProduct(ProductAddedModel(itemId = "1001"), 3, "cart", false)
        waitUntil { cart.getQuantityFor("1001") == 3 }
    }

    /** Job 24: the rows are the service's cart lines, and the first row's + adds a unit to its line there. */
    @Test
    fun theCartShowsTheServicesLinesAndAPlusReachesTheService() {
        cart.addProduct(ProductAddedModel(itemId = "1002"), 1, "cart", false)
        waitUntil { cart.getQuantityFor("1002") == 1 }
        val lines = EHandlers.carts(backend.state).byId[cart.cartId]!!.lines
        // Both products are sold by the kilo (measurementUnit kg): a row shows the line's kilos.
        val expected = lines.associate { line ->
            val product = DHandlers.bySku(backend.state, line.sku)
            val kilos = line.quantity * DHandlers.item(product).get("unitMultiplier").asDouble
            product.get("name").asString to "${kilos.toInt()}Kg"
        }

        val rows = cartRows(startCart(), expected.size)
        assertEquals(expected, rows.associate { it.productNameView.text.toString() to it.productAmountView.text.toString() })

        listOf(rows[0].addButton, rows[0].addDisabledButton).first { it.visibility == View.VISIBLE }.performClick()
        waitFor { lines.takeIf { l -> l.any { it.sku == "1001" && it.quantity == 4 } } }
        assertEquals(listOf("1001" to 4, "1002" to 1), lines.map { it.sku to it.quantity })
    }

    /** The row's − takes one unit off its line, whatever the row's place in the list (here the first). */
    @Test
    fun minusOnTheFirstRowTakesOneUnitOffItsLine() {
        val lines = EHandlers.carts(backend.state).byId[cart.cartId]!!.lines
        val row = cartRows(startCart(), 1).single()
        assertTrue(row.removeButton.visibility == View.VISIBLE)
        row.removeButton.performClick()
        waitFor { lines.takeIf { l -> l.single().quantity == 2 } }
        assertEquals(listOf("1001" to 2), lines.map { it.sku to it.quantity })
    }

    /** Job 25: a day on the edit screen, then a window on the pick screen, becomes the cart's window. */
    @Test
    fun aWindowPickedOnTheDeliveryScreensBecomesTheCartsWindow() {
        val offered = runBlocking {
            app.provideCoreComponent().getRemoteConfig().getDeliveryWindows(cart.cartId, cart.cart!!.items!!).entity!!
        }
        val firstWindowOfFirstDay = offered.scheduledSla!!.windows!!.first().deliveryWindows!!.first()
        val host = startCart()
        val cartScreen = current(host) as CartFragment
        // The cart asks its view model for the store's windows (the request its submitOrder sends);
        // the answer opens the edit screen with the dates filled in.
        val vm = ViewModelProvider(cartScreen)[CartViewModel::class.java]
        vm.handleIntent(
            CartIntent.GetDeliveryWindowsIntent(cart.cartId, cart.cart!!.items!!, false, false, false, null)
        )
        val edit = waitFor { current(host) as? EditDeliveryTimeFragment }
        val days = edit.requireView().findViewById<RecyclerView>(R.id.rvDeliveryTypes)!!
        // Row 0 is the immediate delivery while the store is open; row 1 the first day.
        clickRow(days, 1)

        val pick = waitFor { current(host) as? PickDeliveryWindowFragment }
        val windows = pick.requireView().findViewById<RecyclerView>(R.id.rvDeliveryTypes)!!
        clickRow(windows, 0)

        waitFor { current(host) as? CartFragment }
        assertEquals(firstWindowOfFirstDay.startDateUtc, cart.selectedWindow!!.startDateUtc)
        assertEquals(firstWindowOfFirstDay.startDateUtc, cart.deliveryInfo.startDateUtc)
    }

    /**
     * Job 25's error path: windows asked for an order form the service no longer holds are refused;
     * the edit screen still opens, with the notice that the windows could not be loaded.
     */
    @Test
    fun refusedWindowsOpenTheEditScreenWithItsNotice() {
        val host = startCart()
        val cartScreen = current(host) as CartFragment
        ViewModelProvider(cartScreen)[CartViewModel::class.java].handleIntent(
            CartIntent.GetDeliveryWindowsIntent("of-gone", cart.cart!!.items!!, false, false, false, null)
        )
        val edit = waitFor { current(host) as? EditDeliveryTimeFragment }
        idle(10)
        val notice = edit.requireView().findViewById<android.widget.TextView>(R.id.tvStoreClosedMessage)!!
        assertEquals(app.getString(StringResources.cart_edit_windows_error), notice.text.toString())
        assertTrue(notice.isShown)
    }

    /** Job 26: the cart's checkout state sets the session cookies and opens the checkout page of the cart's domain. */
    @Test
    fun theWebCheckoutOpensWithTheCartsCookies() {
        val host = startCart()
        val cartScreen = current(host) as CartFragment
        ViewModelProvider(cartScreen)[CartViewModel::class.java].handleIntent(CartIntent.PlaceOrderIntent)

        val checkout = waitFor { current(host) as? CheckoutWebFragment }
        val webView = checkout.requireView().findViewById<WebView>(R.id.webView)
        val url = waitFor { shadowOf(webView).lastLoadedUrl }
        assertTrue(url, url.endsWith("/checkout/"))
        val cookies = CookieManager.getInstance().getCookie(url).orEmpty()
        assertTrue(cookies, cookies.contains("__ofid=${cart.cartId}"))
    }

    private fun startCart(): NavHostFragment {
        val activity = Robolectric.buildActivity(
            CartActivity::class.java,
            android.content.Intent(app, CartActivity::class.java).putExtra("navigationOrigin", "fromHome")
        ).setup().get()
        val host = activity.supportFragmentManager.fragments.first() as NavHostFragment
        waitFor { current(host) as? CartFragment }
        idle(40)
        return host
    }

    private fun cartRows(host: NavHostFragment, count: Int): List<CartItemViewHolder> {
        val list = current(host)!!.requireView().findViewById<RecyclerView>(R.id.rvMyCart)!!
        val rows = waitFor { (0 until count).map { list.findViewHolderForAdapterPosition(it) as CartItemViewHolder } }
        assertEquals(count, list.adapter!!.itemCount)
        return rows
    }

    private fun current(host: NavHostFragment): Fragment? = host.childFragmentManager.primaryNavigationFragment
        ?: host.childFragmentManager.fragments.lastOrNull()

    private fun clickRow(list: RecyclerView, position: Int) {
        waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        idle(10)
    }

    private fun idle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun <T : Any> waitFor(found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runCatching(found).getOrNull()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("not reached in time")
    }
}
