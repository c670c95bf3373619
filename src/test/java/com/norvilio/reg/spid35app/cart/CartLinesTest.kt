/*
 * Robolectric test of the cart's stock limit, run through the app's cart repository against the
 * backend's cart service. A listener collects every cart event, so the test can wait for the alert
 * event. The quantities are then compared with the lines the service holds.
 */
package com.norvilio.reg.spid35app.cart

import app.cart4.CartListener
import app.cart4.CartState2
import backend.Backend
import backend.CartHandlers
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import java.util.concurrent.CopyOnWriteArrayList
import testsupport.ScreensClosed

/**
 * The cart rules the cart screen test doesn't reach, through the app's one cart (CartManager
 * on the root graph) at the cart service: + stops at the product's stock and says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class CartLinesTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun signIn() {
        FakeAndroidKeyStore.install()
        signInWithAddress(backend, app)
    }

    /**
     * Maps each SKU to its quantity on the service's order form. The !! fails the test if the
     * service has no cart with this id.
     */
    private fun linesAtTheService(orderFormId: String): Map<String, Int> =
        CartHandlers.carts(backend.state).byId[orderFormId]!!.lines.associate { it.sku to it.quantity }

    @Test
    fun plusStopsAtTheStockAndShowsTheAlertCard() {
        val cart = app.provideCoreComponent().getCartRepository()
        // A copy-on-write list, so the listener can add events from another thread while waitUntil
        // reads them.
        val events = CopyOnWriteArrayList<CartState2>()
        cart.addListener(object : CartListener {
            override fun onCartUpdate(event: CartState2): Boolean = events.add(event)
        })
        // Stock is 3, below the cart limit of 24, so stock is what caps the quantity.
        cart.updateProductData("2101", ProductDataExtra(cartLimit = 24, availableQuantity = 3, badges = null))
        val yogurt = ProductAddedModel(itemId = "2101", position = 4)

        // Asks for 5 and waits for 3, the most the stock allows.
        cart.addProduct(yogurt, 5, "plp", true)
        waitUntil { cart.getQuantityFor("2101") == 3 }
        // One more unit past the stock must bring the alert-card event and leave both the local
        // quantity and the service's line at 3.
        cart.addProduct(yogurt, 1, "plp", true)
        waitUntil { events.any { it is CartState2.CartAlertState.OnShowAlertCard } }

        assertEquals(3, cart.getQuantityFor("2101"))
        assertEquals(mapOf("2101" to 3), linesAtTheService(cart.cartId))
    }
}
