package com.norvilio.reg.spid35app.orders

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.orders.OrderScreens.backend
import com.norvilio.reg.spid35app.orders.OrderScreens.list
import com.norvilio.reg.spid35app.orders.OrderScreens.openMyOrders
import com.norvilio.reg.spid35app.orders.OrderScreens.orderOf
import com.norvilio.reg.spid35app.orders.OrderScreens.rowOf
import com.norvilio.reg.spid35app.orders.OrderScreens.savePng
import com.norvilio.reg.spid35app.orders.OrderScreens.texts
import orders.OrderViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Launcher → Mi cuenta → "Mis pedidos" (OrdersActivity → OrdersFragment) lists ana's
 * orders in course (GET api/v1/orders?orderState=IN_PROGRESS) under "En curso", above her finished
 * ones (the paged GET api/v1/orders) under "Finalizados"; an order the stand-in cancelled reads
 * with its cancellation date.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class OrdersListTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        OrderScreens.signedInAtHerStore()
    }

    @Test
    fun myOrdersShowInCourseAboveFinished() {
        val picking = orderOf("1001", "PICKING")
        val cancelled = orderOf("1002", "CANCELED")
        val delivered = orderOf("1002", "COMPLETED")

        val orders = openMyOrders(rows = 5)
        savePng(orders, "list")

        val shown = texts(list(orders))
        val inCourse = shown.indexOf("En curso")
        val finished = shown.indexOf("Finalizados")
        assertTrue(shown.toString(), inCourse in 0 until shown.indexOf("Pedido N° ${picking.id}"))
        assertTrue(shown.toString(), shown.indexOf("Pedido N° ${picking.id}") < finished)
        assertTrue(shown.toString(), finished < shown.indexOf("Pedido N° ${cancelled.id}"))
        assertEquals("Estamos preparando tu pedido", texts(rowOf(orders, picking.id))[1])
        assertTrue(texts(rowOf(orders, cancelled.id)).toString(),
            texts(rowOf(orders, cancelled.id))[1].matches(Regex("Cancelado el \\d{2}/\\d{2}/\\d{4}")))
        // A card shows the day its order was placed (the stand-in sets it when the order is created), once.
        val placed = Regex("\\d{2}/\\d{2}/\\d{4}")
        assertTrue(texts(rowOf(orders, picking.id)).toString(), texts(rowOf(orders, picking.id)).last().matches(placed))
        assertEquals(texts(rowOf(orders, delivered.id)).toString(), 1, texts(rowOf(orders, delivered.id)).count { it.matches(placed) })
        // The in-course card's state icon draws a plain mark (its animation is placeholder art).
        assertNotNull(rowOf(orders, picking.id).findViewById<View>(app.resources2.ViewIds.lottieIcon).background)
        assertTrue(backend.callsTo("GET /orders/api/v1/orders").any { it.query["orderState"] == "IN_PROGRESS" })
        assertFalse(orders.isFinishing)
    }

    /** "Mis pedidos" holds one screen, turned (recreated) or not, and the back key leaves it. */
    @Test
    fun myOrdersHoldOneScreenTurnedOrNotAndBackLeavesThem() {
        orderOf("1001", "PICKING")
        orderOf("1002", "COMPLETED")
        val orders = openMyOrders(rows = 4)
        val turned = Robolectric.buildActivity(OrdersActivity::class.java, orders.intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, stacked(turned.get()))

        turned.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, stacked(turned.get()))

        turned.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(turned.get().isFinishing)
    }

    private fun stacked(screen: OrdersActivity): Int =
        (screen.supportFragmentManager.findFragmentById(OrderViewIds.orders_nav_host) as NavHostFragment)
            .childFragmentManager.backStackEntryCount
}
