package com.norvilio.reg.spid35app.orders

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialogs.FullScreenTwoButtonsVariantDialog
import app.resources2.ViewIds as DialogIds
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.orders.OrderScreens.backend
import com.norvilio.reg.spid35app.orders.OrderScreens.orderOf
import com.norvilio.reg.spid35app.orders.OrderScreens.shown
import com.norvilio.reg.spid35app.orders.OrderScreens.waitUntil
import com.norvilio.reg.spid35app.orders.ui.OrderDetailFragment
import com.norvilio.reg.spid35app.start.signInSeedUser
import orders.OrderViewIds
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
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Job 35: the detail's cancel button asks for confirmation, then cancels the order at the stand-in
 * (POST api/v1/orders/{orderId}/cancelation) and shows it cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class OrderCancelTest {

    @get:Rule
    val screens = ScreensClosed()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        OrderScreens.online()
        signInSeedUser()
    }

    private fun openDetail(orderId: String): OrderDetailFragment {
        val intent = Intent(app, OrderDetailActivity::class.java)
            .putExtra("com.norvilio.reg.spid35app.extra.orderId", orderId)
        val activity = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        val screen = activity.shown<OrderDetailFragment>(OrderViewIds.order_detail_nav_host)
        waitUntil { screen.requireView().findViewById<TextView>(OrderViewIds.tvOrderNumber).text.isNotEmpty() }
        return screen
    }

    /** Taps cancel and confirms in the dialog that asks. */
    private fun cancelFrom(screen: OrderDetailFragment) {
        screen.requireView().findViewById<View>(OrderViewIds.btnCancelOrder).performClick()
        waitUntil { screen.parentFragmentManager.fragments.any { it is FullScreenTwoButtonsVariantDialog } }
        val confirm = screen.parentFragmentManager.fragments.filterIsInstance<FullScreenTwoButtonsVariantDialog>().single()
        confirm.requireView().findViewById<View>(DialogIds.btnActionFirst).performClick()
    }

    @Test
    fun aCreatedOrderIsCancelledFromItsDetail() {
        val order = orderOf("1001", "CREATED")
        val screen = openDetail(order.id)

        cancelFrom(screen)
        val title = screen.requireView().findViewById<TextView>(OrderViewIds.tvDeliveredTitle)
        waitUntil { title.text.toString() == app.getString(ordersres.R.string.orders_canceled) }

        assertEquals("CANCELED", order.stage())
        assertEquals(app.getString(ordersres.R.string.orders_canceled), title.text.toString())
        assertEquals(1, backend.callsTo("POST /orders/api/v1/orders/${order.id}/cancelation").size)
    }
}
