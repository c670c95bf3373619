package com.norvilio.reg.spid35app.orders

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.orders.OrderScreens.backend
import com.norvilio.reg.spid35app.orders.OrderScreens.orderOf
import com.norvilio.reg.spid35app.orders.OrderScreens.shown
import com.norvilio.reg.spid35app.orders.OrderScreens.waitUntil
import com.norvilio.reg.spid35app.orders.ui.OrdersFragment
import com.norvilio.reg.spid35app.orders.ui.adapters.OrderListAdapter
import com.norvilio.reg.spid35app.orders.ui.adapters.OrdersAdapter
import com.norvilio.reg.spid35app.start.signInSeedUser
import orders.OrderViewIds
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Job 33: "My orders" (OrdersActivity → OrdersFragment, injected by the orders component) lists
 * ana's orders in course (GET api/v1/orders?orderState=IN_PROGRESS) above her finished ones (the
 * paged GET api/v1/orders).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class OrdersListTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        OrderScreens.online()
        signInSeedUser()
    }

    @Test
    fun myOrdersShowInCourseAndFinished() {
        val picking = orderOf("1001", "PICKING")
        val delivered = orderOf("1002", "COMPLETED")

        val activity = Robolectric.buildActivity(OrdersActivity::class.java).setup().get()
        val screen = activity.shown<OrdersFragment>(OrderViewIds.orders_nav_host)
        val list = screen.requireView().findViewById<RecyclerView>(OrderViewIds.rvOrdersTotal)
        val adapters = (list.adapter as ConcatAdapter).adapters
        val inCourse = adapters.filterIsInstance<OrderListAdapter>().single()
        val finished = adapters.filterIsInstance<OrdersAdapter>().single()
        waitUntil { inCourse.currentList.isNotEmpty() && finished.snapshot().isNotEmpty() }

        val shownInCourse = inCourse.currentList.map { it.orderId }
        assertTrue(picking.id in shownInCourse)
        assertFalse(delivered.id in shownInCourse)
        assertTrue(finished.snapshot().items.any { it.orderId == delivered.id })
        assertTrue(backend.callsTo("GET /orders/api/v1/orders").any { it.query["orderState"] == "IN_PROGRESS" })
        assertFalse(activity.isFinishing)
    }
}
