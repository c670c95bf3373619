/*
 * Cancels orders from their detail screen along both cancel paths, using OrderScreens helpers:
 * orderOf seeds orders in the backend, openMyOrders and openFromList open the list and then an
 * order's detail, waitUntil polls, and savePng writes screenshots. The first test confirms the
 * cancel dialog for a CREATED order. It then checks the message dialog, the detail's title, the
 * order's stage and a single cancel call. The second test switches the user to Argentina, enables
 * cancel_order there through a Remote Config default, then fills and sends the reasons form and
 * reads it back from the backend's order state.
 */
package com.norvilio.reg.spid35app.orders

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import backend.OrdersHandlers
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.dialogs.FullScreenTwoButtonsVariantDialog
import app.resources2.ViewIds as DialogIds
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cart.shopFromArgentina
import com.norvilio.reg.spid35app.orders.OrderScreens.all
import com.norvilio.reg.spid35app.orders.OrderScreens.backend
import com.norvilio.reg.spid35app.orders.OrderScreens.openFromList
import com.norvilio.reg.spid35app.orders.OrderScreens.openMyOrders
import com.norvilio.reg.spid35app.orders.OrderScreens.orderOf
import com.norvilio.reg.spid35app.orders.OrderScreens.savePng
import com.norvilio.reg.spid35app.orders.OrderScreens.shown
import com.norvilio.reg.spid35app.orders.OrderScreens.texts
import com.norvilio.reg.spid35app.orders.OrderScreens.waitUntil
import com.norvilio.reg.spid35app.orders.ui.CancelOrderFormFragment
import messagedialog.OrderMessageDialog
import orders.OrderViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * From "Mis pedidos", an order just received opens with its "Cancelar pedido" button; the
 * button asks for confirmation, then cancels the order at the stand-in
 * (POST api/v1/orders/{orderId}/cancelation), says so and shows the order cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class OrderCancelTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * A getter, so each use reads the current Robolectric application rather than one captured
     * when the test instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The fake key store is installed before OrderScreens signs the user in.
        FakeAndroidKeyStore.install()
        OrderScreens.signedInAtHerStore()
    }

    @Test
    fun aReceivedOrderIsCancelledFromItsDetail() {
        val created = orderOf("1001", "CREATED")
        // A second order in another state, so the cancelled order is opened from a list holding
        // more than one order.
        orderOf("1002", "COMPLETED")
        val detail = openFromList(openMyOrders(rows = 4), created.id)

        // The detail posts its states (postValue): an answer posted with the tap's state can take its
        // place, and the user taps again.
        val asked = { all(detail.supportFragmentManager).any { it is FullScreenTwoButtonsVariantDialog && it.isResumed } }
        // At most three taps, each made only while no resumed confirmation dialog is shown, and
        // each wait lasts up to 5 s. An already open dialog is never tapped for again.
        repeat(3) {
            if (!asked()) detail.findViewById<View>(OrderViewIds.btnCancelOrder).performClick()
            waitUntil(5_000, asked)
        }
        // single() fails if the retries opened a second confirmation dialog.
        val confirm = all(detail.supportFragmentManager).filterIsInstance<FullScreenTwoButtonsVariantDialog>().single()
        savePng(confirm.dialog!!.window!!.decorView, "cancel-confirm")
        // The first action confirms the cancel; the cancel request is expected only after this
        // tap.
        confirm.requireView().findViewById<View>(DialogIds.btnActionFirst).performClick()
        waitUntil { all(detail.supportFragmentManager).any { it is OrderMessageDialog && it.isResumed } }
        val done = all(detail.supportFragmentManager).filterIsInstance<OrderMessageDialog>().single()
        savePng(done.dialog!!.window!!.decorView, "cancel-done")

        assertTrue(texts(done.dialog!!.window!!.decorView).contains("Tu pedido fue cancelado."))
        val title = detail.findViewById<TextView>(OrderViewIds.tvDeliveredTitle)
        // These three checks all read the same result: the detail's title, the order's stage in
        // the backend, and exactly one cancel call. The single call also shows that the retried
        // taps did not cancel twice.
        assertEquals(app.getString(ordersres.R.string.orders_canceled), title.text.toString())
        assertEquals("CANCELED", created.stage())
        assertEquals(1, backend.callsTo("POST /orders/api/v1/orders/${created.id}/cancelation").size)
    }

    /**
     * For an Argentina user (her country's locale, Remote Config's cancel_order enabled for ARG): an
     * order past picking offers "Cancelar pedido", which opens the reasons form; the form sends the chosen
     * answer to the stand-in (POST api/v1/orders/sieb-cancelation).
     */
    @Test
    fun anArgentinaOrderInCourseSendsTheCancelFormsReason() {
        // Done before the orders are seeded and opened, so every screen in this test sees the
        // Argentina setup.
        shopFromArgentina(app as SpidApplication)
        val config = FirebaseRemoteConfig.getInstance()
        // Only defaults are set, nothing is fetched. The JSON lists no country under
        // app_unavailable and enables cancel_order for ARG alone.
        config.setDefaultsAsync(mapOf<String, Any>("android_configByCountry" to
            """{"app_unavailable":[],"cancel_order":[{"country":"ARG","enabled":true}]}"""))
        // The try covers the whole test, so the finally below always runs, even when an assertion
        // fails.
        try {
            val invoiced = orderOf("1001", "INVOICE")
            orderOf("1002", "COMPLETED")
            val detail = openFromList(openMyOrders(rows = 4), invoiced.id)
            val cancel = detail.findViewById<TextView>(OrderViewIds.btnCancelOrder)
            waitUntil { cancel.isShown }
            assertTrue(cancel.isShown)
            assertEquals("Cancelar pedido", cancel.text.toString())
            savePng(detail, "detail-ar")

            // runCatching turns a failed lookup in the detail's navigation host into null, so
            // form() can be polled before the form exists.
            val form = { runCatching { detail.shown<CancelOrderFormFragment>(OrderViewIds.order_detail_nav_host) }.getOrNull()?.view }
            // Same retry as the first test: at most three taps, each one only while no form view
            // exists, with up to 5 s of waiting per round.
            repeat(3) {
                if (form() == null) cancel.performClick()
                waitUntil(5_000) { form() != null }
            }
            val screen = form()!!
            assertEquals("DNI", screen.findViewById<TextInputLayout>(OrderViewIds.til_id).hint.toString())
            // Ana types her data (the form fills in only the fields still empty when her account's answer is shown).
            mapOf(OrderViewIds.et_full_name to "Ana Rojas", OrderViewIds.et_id to "30123456",
                OrderViewIds.et_email to "ana@example.com", OrderViewIds.et_phone to "56911112222")
                .forEach { (field, text) -> screen.findViewById<TextView>(field).text = text }
            // Position 1 of the received spinner is expected to read "Sí". The wait confirms the
            // selection has reached the shown view before the form is sent.
            val received = screen.findViewById<Spinner>(OrderViewIds.spn_order_received)
            received.setSelection(1)
            waitUntil { (received.selectedView as TextView).text == "Sí" }
            savePng(detail, "cancel-form-ar")
            screen.findViewById<View>(OrderViewIds.btn_send).performClick()

            val forms = OrdersHandlers.orders(backend.state).cancelForms
            // The sent form is matched by orderNo, which must equal the order's id. The following
            // single() fails if more than one form for this order was stored.
            waitUntil { forms.any { it.get("orderNo").asString == invoiced.id } }
            val sent = forms.single { it.get("orderNo").asString == invoiced.id }
            assertEquals("Sí", sent.get("orderReceived").asString)
        } finally {
            // getInstance() returns the process-wide Remote Config instance, so emptying its
            // defaults keeps cancel_order from leaking into later tests.
            config.setDefaultsAsync(emptyMap<String, Any>())
        }
    }
}
