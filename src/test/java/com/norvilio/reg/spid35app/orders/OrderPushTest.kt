/*
 * Feeds order pushes straight into the app's messaging service, then reads the notifications it
 * posted and the intents their content intents would start. setUp signs the user in, grants the
 * notification permission and creates the service. push builds a data message, and tap finds the
 * posted notification with a given title. The first test starts the detail activity from the last
 * intent of the stack and follows the notice dialog to the order it shows. The second checks where
 * a push without an order number leads and that the order extra is left off.
 */
package com.norvilio.reg.spid35app.orders

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialogs.FullScreenTwoButtonsVariantDialog
import app.resources2.ViewIds as DialogIds
import com.google.firebase.messaging.RemoteMessage
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService
import com.norvilio.reg.spid35app.orders.OrderScreens.all
import com.norvilio.reg.spid35app.orders.OrderScreens.orderOf
import com.norvilio.reg.spid35app.orders.OrderScreens.savePng
import com.norvilio.reg.spid35app.orders.OrderScreens.texts
import com.norvilio.reg.spid35app.orders.OrderScreens.waitUntil
import orders.OrderViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Order pushes through the app's messaging service. The notification of an order the store
 * cancelled opens that order's detail above the menu, which first says so ("Cancelamos tu
 * pedido.") and shows the order on "Ver pedido", even after a push about another order; the open
 * screens are told to refresh their orders. A push with no order number opens the start screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class OrderPushTest {

    @get:Rule
    val screens = ScreensClosed()

    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp, after sign-in and the permission grant, so no test uses it uninitialised.
     */
    private lateinit var service: SpidFirebaseMessagingService

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        OrderScreens.signedInAtHerStore()
        // Granted before the service is created, so the notification permission is in place when
        // the pushes arrive.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // create() runs the service's onCreate. The pushes then call onMessageReceived directly,
        // with no messaging delivery involved.
        service = Robolectric.buildService(SpidFirebaseMessagingService::class.java).create().get()
    }

    /**
     * value carries the order id. body is the same for every push, and only title is used later to
     * find the notification.
     */
    private fun push(type: String, orderId: String, title: String) = service.onMessageReceived(
        RemoteMessage.Builder("app").addData("type", type).addData("value", orderId)
            .addData("title", title).addData("body", "Revisa tu pedido").build()
    )

    /** What tapping the notification titled [title] opens, in order. */
    private fun tap(title: String): List<Intent> {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one posted notification has this title.
        val notification = shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == title }
        // The shadow of the content PendingIntent keeps the intents it would start, in order. For
        // an activity stack, the last one is the screen that opens on top.
        return shadowOf(notification.contentIntent).savedIntents.toList()
    }

    @Test
    fun aCancelledOrdersNotificationOpensItsDetail() {
        val cancelled = orderOf("1002", "CANCELED")
        val other = orderOf("1001", "PICKING")

        push("order_cancelled", cancelled.id, "Pedido cancelado")
        // This push about another order comes after the cancelled one. The tap on the first
        // notification must still lead to the cancelled order.
        push("order_detail", other.id, "Tu pedido cambió")
        val stack = tap("Pedido cancelado")

        assertEquals(
            listOf(
                "com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity",
                OrderDetailActivity::class.java.name
            ),
            stack.map { it.component?.className }
        )
        // Only ORDER_UPDATE broadcasts are kept, and every one must name the app's own package.
        val refresh = shadowOf(context).broadcastIntents.filter { it.action == "com.norvilio.reg.spid35app.action.ORDER_UPDATE" }
        // Only the app's own screens hear it.
        assertTrue(refresh.isNotEmpty() && refresh.all { it.`package` == context.packageName })
        // The detail is built from the stack's last intent, so it receives exactly the extras the
        // notification carries.
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, stack.last()).setup().get()
        waitUntil { all(detail.supportFragmentManager).any { it is FullScreenTwoButtonsVariantDialog && it.isResumed } }
        val notice = all(detail.supportFragmentManager).filterIsInstance<FullScreenTwoButtonsVariantDialog>().single()
        savePng(notice.dialog!!.window!!.decorView, "push-cancelled")
        assertTrue(texts(notice.requireView()).containsAll(listOf("Cancelamos tu pedido.", "Ver pedido", "Ir al inicio")))

        // The first action is the one expected to show the order. The order number is then awaited
        // until the detail has loaded it.
        notice.requireView().findViewById<View>(DialogIds.btnActionFirst).performClick()
        val number = detail.findViewById<TextView>(OrderViewIds.tvOrderNumber)
        waitUntil { number.text.isNotEmpty() }
        savePng(detail, "push-detail")

        assertEquals(cancelled.id, number.text.toString())
        assertEquals("Pedido cancelado", detail.findViewById<TextView>(OrderViewIds.tvDeliveredTitle).text.toString())
        // After the notice, the detail must show no OrderMessageDialog at all.
        assertFalse(all(detail.supportFragmentManager).any { it is messagedialog.OrderMessageDialog })
    }

    @Test
    fun aPushWithNoOrderNumberOpensTheStartScreen() {
        push("order_cancelled", "", "Sin número")

        val opened = tap("Sin número").single()
        assertEquals("com.norvilio.reg.spid35app.splash.SplashActivity", opened.component?.className)
        // The extra is checked by its full key, so the test fails if any orderId extra is
        // attached.
        assertFalse(opened.hasExtra("com.norvilio.reg.spid35app.extra.orderId"))
    }
}
