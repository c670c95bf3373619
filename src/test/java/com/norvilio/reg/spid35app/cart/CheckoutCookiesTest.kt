/*
 * Tests that fetching the cart from the repository yields the cookies and first-time flag the web
 * checkout needs, against a shared in-process backend. Each test signs in with a Providencia
 * address and seller, adds one unit of item 2001, waits until the repository counts it, then reads
 * the entity from fetchCart.
 */
package com.norvilio.reg.spid35app.cart

import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * The web checkout below its screen: going to the web checkout hands the checkout the order form, the
 * store's segment (`v1/catalog/segment/{seller}`, asked for by the seller's name) and the seller as
 * cookies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class CheckoutCookiesTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * The backend is shared across tests; signInWithAddress drops the user's current cart, so each
     * test starts on a new order form.
     */
    private val backend = Backend.shared()
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun signIn() {
        FakeAndroidKeyStore.install()
        signInWithAddress(backend, app)
    }

    @Test
    fun theCheckoutGetsTheOrderFormSegmentAndSellerAsCookies() = runBlocking {
        val cart = app.provideCoreComponent().getCartRepository()
        cart.addProduct(ProductAddedModel(itemId = "2001"), 1, "cart", false)
        // The add is answered on other threads; waitUntil steps the main looper for up to ten
        // seconds.
        waitUntil { cart.getQuantityFor("2001") == 1 }

        val cookies = cart.fetchCart().entity!!.cookies.associate { it.name to it.value }

        // The value embeds the repository's cartId, so a cartId of abc gives __ofid=abc.
        assertEquals("__ofid=${cart.cartId}", cookies["checkout.vtex.com"])
        assertEquals("spid-providencia", cookies["vtex_seller_name"])
        assertTrue(cookies["vtex_segment"].orEmpty().isNotEmpty())
    }

    @Test
    fun onlyTheFirstWayToTheCheckoutIsMarkedFirstTime() = runBlocking {
        val cart = app.provideCoreComponent().getCartRepository()
        cart.addProduct(ProductAddedModel(itemId = "2001"), 1, "cart", false)
        waitUntil { cart.getQuantityFor("2001") == 1 }

        // Two fetches in a row show that only the first is marked first time.
        assertTrue(cart.fetchCart().entity!!.isFirstTimeInCheckout)
        assertFalse(cart.fetchCart().entity!!.isFirstTimeInCheckout)
    }
}
