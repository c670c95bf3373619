package com.norvilio.reg.spid35app.orders

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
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
 * Job 34: an order's detail (OrderDetailActivity → OrderDetailFragment) shows the order the
 * stand-in keeps (GET api/v1/orders/{orderId}): its number, its products and its total.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class OrderDetailScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        OrderScreens.online()
        signInSeedUser()
    }

    @Test
    fun anOrderInCourseShowsItsNumberAndProducts() {
        val order = orderOf("1001", "PICKING")
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderDetailActivity::class.java)
            .putExtra("com.norvilio.reg.spid35app.extra.orderId", order.id)

        val activity = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        val screen = activity.shown<OrderDetailFragment>(OrderViewIds.order_detail_nav_host).requireView()
        val number = screen.findViewById<TextView>(OrderViewIds.tvOrderNumber)
        waitUntil { number.text.isNotEmpty() }

        assertEquals(order.id, number.text.toString())
        assertEquals(1, screen.findViewById<LinearLayoutCompat>(OrderViewIds.lytProducts).childCount)
        assertTrue(backend.callsTo("GET /orders/api/v1/orders/" + order.id).isNotEmpty())
    }
}
