package com.norvilio.reg.spid35app.checkout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import backend.EHandlers
import com.google.gson.JsonObject
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cart.signInWithAddress
import com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ComposeScreen
import testsupport.FakeAndroidKeyStore
import java.time.Duration

/**
 * The checkout screen as the cart opens it (CheckoutAppCompatActivity with the Compose checkout):
 * the coupon row (job 29) and paying with the favourite card after accepting the terms (job 30),
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h1400dp-xhdpi")
class CheckoutScreenTest {

    private lateinit var backend: Backend
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication
    private val cart get() = app.provideCoreComponent().getCartRepository()
    private val atTheService get() = EHandlers.carts(backend.state).byId[cart.cartId]!!

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        backend = Backend.shared()
        ComposeScreen.online()
        signInWithAddress(backend, app)
        cart.initializeCart(true, false)
        waitFor { cart.cart?.orderFormId }
        // Three apples (3 × 1990): above the delivery minimum and SPID10's, below BIENVENIDA's.
        cart.addProduct(ProductAddedModel(itemId = "1001"), 3, "cart", false)
        waitFor { atTheService.lines.firstOrNull { it.sku == "1001" && it.quantity == 3 } }
    }

    /** Job 28: the checkout shows where the order goes, the favourite card and the cart's amounts (3 × $2.290 before discounts). */
    @Test
    fun theCheckoutShowsTheAddressTheCardAndTheAmounts() {
        scheduleDelivery()
        val (_, screen) = start()

        screen.waitForText("Total")
        screen.waitForText("Av. Providencia 1200 Santiago")
        screen.waitForText("Tarjeta de Crédito **** 1111")
        val texts = screen.texts()
        assertEquals("$6.870", texts[texts.indexOf("Productos") + 1])
    }

    /** Job 29: the code typed in the coupon row is applied to the order form and shown as applied. */
    @Test
    fun aCouponTypedAtTheCheckoutIsApplied() {
        val (_, screen) = start()
        applyCoupon(screen, "SPID10")

        waitFor { atTheService.coupon }
        assertEquals("SPID10", atTheService.coupon)
        screen.waitForText("SPID10")
    }

    /** A coupon whose minimum purchase the cart doesn't reach: the service's reason shows on the field, no coupon is kept. */
    @Test
    fun aCouponAboveTheCartsAmountShowsWhyOnTheField() {
        val (_, screen) = start()
        applyCoupon(screen, "BIENVENIDA")

        screen.waitForText("El cupón BIENVENIDA requiere una compra mínima de 15000")
        assertNull(atTheService.coupon)
    }

    /** Job 30: with the terms accepted, "Pagar" pays with the favourite card; the order is made and the checkout closes. */
    @Test
    fun payingWithTheTermsAcceptedPlacesTheOrder() {
        scheduleDelivery()
        val orderForm = atTheService
        val (activity, screen) = start()
        screen.waitForText("Total")
        screen.click { it.config.contains(SemanticsProperties.ToggleableState) }
        screen.click("Pagar")

        val orderId = waitFor { orderForm.orderId }
        val authorized = waitFor { backend.callsTo("POST /api/v1/api-payments/authorize").singleOrNull() }
        assertEquals("POST /api/v1/api-payments/authorize/tx-$orderId/card-seed-1", authorized.toString())
        waitFor { if (activity.isFinishing) true else null }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(orderId.isNotEmpty())
    }

    /** Without accepting the terms the pay button stays off, and nothing opens a transaction. */
    @Test
    fun withoutTheTermsThePayButtonStaysOff() {
        scheduleDelivery()
        val transactionsBefore = backend.callsTo("POST /checkout/api/v1/checkout/generate-transaction").size
        val (activity, screen) = start()
        screen.waitForText("Total")

        val pay = waitFor { nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Pagar" } == true } }
        val button = generateSequence(pay) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
        assertTrue(button.config.contains(SemanticsProperties.Disabled))
        assertNull(atTheService.orderId)
        assertEquals(transactionsBefore, backend.callsTo("POST /checkout/api/v1/checkout/generate-transaction").size)
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun root(view: View): SemanticsNode? = when (view) {
            is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
            else -> null
        }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return root(activity.window.decorView)?.let { all(it) }.orEmpty()
    }

    private fun applyCoupon(screen: ComposeScreen, code: String) {
        screen.click("Add")
        screen.type(code)
        screen.click("Cupon apply")
    }

    /** The delivery step (the address and window the delivery screen sends) as already done. */
    private fun scheduleDelivery() {
        atTheService.address = JsonObject().apply {
            addProperty("street", "Av. Providencia"); addProperty("number", "1200"); addProperty("city", "Santiago")
            addProperty("country", "CHL")
        }
        atTheService.delivery = JsonObject().apply {
            addProperty("deliveryName", "Despacho"); addProperty("deliveryChannel", "delivery")
        }
    }

    private fun start(): Pair<CheckoutAppCompatActivity, ComposeScreen> {
        val extras = Intent(app, CheckoutAppCompatActivity::class.java)
            .putExtra("simulationResponseType", "")
            .putExtra("isStoreClosed", false)
            .putExtra("isPrimeUser", false)
        val activity = Robolectric.buildActivity(CheckoutAppCompatActivity::class.java, extras).setup().get()
        return activity to ComposeScreen(activity)
    }

    private fun <T : Any> waitFor(found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runCatching(found).getOrNull()?.let { return it }
            Thread.sleep(20)
        }
        error("not reached")
    }
}
