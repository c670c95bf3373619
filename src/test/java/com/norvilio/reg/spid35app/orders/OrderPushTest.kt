package com.norvilio.reg.spid35app.orders

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Job 37: an order push shows a notification that opens the order's detail above the menu, and
 * tells the open screens to refresh their orders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class OrderPushTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun cancelledOrderPushOpensItsDetailAboveTheMenu() {
        FakeAndroidKeyStore.install()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(SpidFirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("app").addData("type", "order_cancelled").addData("value", "v-1042")
                .addData("title", "Pedido cancelado").addData("body", "Tu pedido fue cancelado").build()
        )

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals("Pedido cancelado", shadowOf(manager).getNotification(1042).extras.getString("android.title"))
        val stack = shadowOf(shadowOf(manager).getNotification(1042).contentIntent).savedIntents
        assertEquals(
            listOf(
                "com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity",
                "com.norvilio.reg.spid35app.orders.OrderDetailActivity"
            ),
            stack.map { it.component?.className }
        )
        assertEquals("v-1042", stack.last().getStringExtra("com.norvilio.reg.spid35app.extra.orderId"))
        assertTrue(stack.last().getBooleanExtra("com.norvilio.reg.spid35app.extra.cancelledBySpid", false))
        assertTrue(shadowOf(context).broadcastIntents.any { it.action == "com.norvilio.reg.spid35app.action.ORDER_UPDATE" })
    }
}
