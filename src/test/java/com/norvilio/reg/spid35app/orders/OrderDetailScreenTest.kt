/*
 * Seeds orders in the backend, opens one from the orders list and reads the detail screen's texts
 * and views. Each test seeds two orders, one of them COMPLETED, and opens the other. The first
 * test checks the detail of a PICKING order. The second takes a delivery window the backend itself
 * offers, builds the expected arrival text from it and checks that text on both the list card and
 * the detail, so it follows whatever dates the backend computes for now.
 */
package com.norvilio.reg.spid35app.orders

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import backend.CartHandlers
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.orders.OrderScreens.backend
import com.norvilio.reg.spid35app.orders.OrderScreens.openFromList
import com.norvilio.reg.spid35app.orders.OrderScreens.openMyOrders
import com.norvilio.reg.spid35app.orders.OrderScreens.orderOf
import com.norvilio.reg.spid35app.orders.OrderScreens.rowOf
import com.norvilio.reg.spid35app.orders.OrderScreens.savePng
import com.norvilio.reg.spid35app.orders.OrderScreens.texts
import com.norvilio.reg.spid35app.orders.OrderScreens.waitUntil
import orders.OrderViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale

/**
 * An order's row in "Mis pedidos" opens its detail (OrderDetailActivity →
 * OrderDetailFragment), which shows the order the stand-in keeps (GET api/v1/orders/{orderId}):
 * where it goes, its state, its number, its products and totals, and the button that cancels it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class OrderDetailScreenTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        OrderScreens.signedInAtHerStore()
    }

    @Test
    fun anOrderInCourseOpensFromItsRow() {
        val picking = orderOf("1001", "PICKING")
        orderOf("1002", "COMPLETED")

        val detail = openFromList(openMyOrders(rows = 4), picking.id)
        // The scroll view is saved whole, and its first child is also saved on its own as the
        // detail's content.
        val screen = detail.findViewById<View>(OrderViewIds.lytScrollOrder)
        savePng(detail, "detail")
        savePng((screen as android.view.ViewGroup).getChildAt(0), "detail-content")

        // texts collects the texts shown under the scroll view. The list is passed as the
        // assertion message so a failure prints what was shown.
        val shown = texts(screen)
        assertEquals(picking.id, detail.findViewById<TextView>(OrderViewIds.tvOrderNumber).text.toString())
        assertTrue(shown.toString(), shown.containsAll(listOf("Despacho a", "Av. Providencia 1200 Providencia",
            "Preparando tu pedido", "Productos (2)", "Total", "Cancelar pedido")))
        // The products container must hold exactly one child view for this order.
        assertEquals(1, detail.findViewById<LinearLayoutCompat>(OrderViewIds.lytProducts).childCount)
        // Shows that the detail fetched the order by its id from the backend.
        assertTrue(backend.callsTo("GET /orders/api/v1/orders/" + picking.id).isNotEmpty())
    }

    /**
     * An order scheduled in one of the store's windows (its last day's first) reads the
     * window's day on its card and on its detail ("Llega viernes 18").
     */
    @Test
    fun aScheduledOrderReadsItsDayOnItsCardAndDetail() {
        // The store's delivery options as the backend computes them for the current time. single()
        // fails unless exactly one option has the internalId Scheduled, and that option's windows
        // are the days used here.
        val days = CartHandlers.slas(backend.state, "spid-providencia", 0.0, ZonedDateTime.now())
            .map { it.asJsonObject }.single { it.get("internalId").asString == "Scheduled" }.getAsJsonArray("windows")
        // The first window of the last listed day; it becomes the order's schedule when passed to
        // orderOf.
        val window = days.last().asJsonObject.getAsJsonArray("deliveryWindows").first().asJsonObject
        val scheduled = orderOf("1001", "PICKING", window)
        orderOf("1002", "COMPLETED")
        val start = window.get("startDateUtc").asString
        // The weekday comes from the date part of the UTC start string, taken as is and named in
        // Spanish. The day number is characters 8–9 of the same string, so a Friday the 18th gives
        // "Llega viernes 18".
        val day = LocalDate.parse(start.substring(0, 10)).dayOfWeek.getDisplayName(TextStyle.FULL, Locale.forLanguageTag("es"))
        val arrives = "Llega $day ${start.substring(8, 10)}"

        val orders = openMyOrders(rows = 4)
        savePng(orders, "list-scheduled")
        // The card's texts are collected twice: once for the message and once for the check.
        assertTrue(texts(rowOf(orders, scheduled.id)).toString(), texts(rowOf(orders, scheduled.id)).contains(arrives))

        val detail = openFromList(orders, scheduled.id)
        val screen = detail.findViewById<View>(OrderViewIds.lytScrollOrder)
        // The detail shows its texts only after loading the order, so the arrival text is awaited
        // before the assertion.
        waitUntil { texts(screen).contains(arrives) }
        savePng(detail, "detail-scheduled")
        assertTrue(texts(screen).toString(), texts(screen).contains(arrives))
    }
}
