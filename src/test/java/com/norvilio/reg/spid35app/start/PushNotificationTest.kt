/*
 * Feeds RemoteMessages straight to SpidFirebaseMessagingService and reads the posted notifications
 * from the shadow NotificationManager. For each notification, the tests take the intent wrapped by
 * its content PendingIntent and check the activity it opens and the extras it carries. deepLinkOf
 * creates SplashActivity with that intent and reads the data string the screen sets on it. setUp
 * grants the notification permission before building the service, which is created anew for each
 * test.
 */
package com.norvilio.reg.spid35app.start

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService
import com.norvilio.reg.spid35app.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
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
 * Job A3: a push with a link target shows a notification that opens the start screen with its own
 * target, which the start screen turns into the deep link; an order push opens its own order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class PushNotificationTest {

    @get:Rule
    val screens = ScreensClosed()

    private lateinit var service: SpidFirebaseMessagingService

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        // Granted first, so the permission check does not refuse the notifications the service
        // posts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Only onCreate runs; nothing binds to the service, and the tests call onMessageReceived
        // directly.
        service = Robolectric.buildService(SpidFirebaseMessagingService::class.java).create().get()
    }

    @Test
    fun twoPushesWithTargetsOpenTheStartScreenEachWithItsOwnLink() {
        // Two link pushes with different targets and titles show whether each notification keeps
        // its own intent instead of one replacing the other.
        service.onMessageReceived(linkPush("/offers", "Ofertas"))
        service.onMessageReceived(linkPush("/cart", "Tu carro"))

        // The notifications are keyed by title, so two notifications with the same title would
        // collapse into one entry; distinct titles make the key set prove that both were posted.
        val opened = notifications().associate { it.extras.getString(Notification.EXTRA_TITLE) to openedBy(it) }
        assertEquals(setOf("Ofertas", "Tu carro"), opened.keys)
        assertEquals(SplashActivity::class.java.name, opened.getValue("Ofertas").component?.className)
        // Each push's target path ends up as the path of the link the start screen builds, such as
        // "/offers" for the first push.
        assertEquals("https://pushredirect.example/offers", deepLinkOf(opened.getValue("Ofertas")))
        assertEquals("https://pushredirect.example/cart", deepLinkOf(opened.getValue("Tu carro")))
    }

    @Test
    fun twoOrderPushesOpenTheirOwnOrders() {
        // Data-only pushes whose type is order_detail and whose value is the order id.
        listOf("1001", "1002").forEach { order ->
            service.onMessageReceived(
                RemoteMessage.Builder("app").addData("type", "order_detail").addData("value", order)
                    .addData("title", "Pedido $order").addData("body", "Tu pedido cambió").build()
            )
        }

        val orders = notifications().associate {
            // The content PendingIntent can carry a stack of intents; the last one is the activity
            // that opens on top, and it carries the order id.
            it.extras.getString(Notification.EXTRA_TITLE) to
                shadowOf(it.contentIntent).savedIntents.last().getStringExtra("com.norvilio.reg.spid35app.extra.orderId")
        }
        assertEquals(mapOf("Pedido 1001" to "1001", "Pedido 1002" to "1002"), orders)
    }

    @Test
    fun pushesWithoutTargetOpenTheStartScreenWithNoLink() {
        // A data push with an empty target and no type shows nothing.
        service.onMessageReceived(linkPush("", "Sin destino"))
        // A notification-payload message built from gcm.notification keys, with no data target; it
        // should produce the only notification.
        service.onMessageReceived(
            RemoteMessage(Bundle().apply {
                putString("gcm.notification.title", "Hola")
                putString("gcm.notification.body", "Te esperamos")
            })
        )

        // single() also fails if the empty-target push posted a notification.
        val opened = openedBy(notifications().single())
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertFalse(opened.hasExtra("url_target"))
        assertNull(deepLinkOf(opened))
    }

    /**
     * A data push with a title, body and url_target; the test above expects an empty target with
     * no type to post nothing.
     */
    private fun linkPush(target: String, title: String) =
        RemoteMessage.Builder("app").addData("url_target", target)
            .addData("title", title).addData("body", "Mira lo nuevo").build()

    private fun notifications(): List<Notification> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications
    }

    /**
     * The intent the notification's PendingIntent was created with.
     */
    private fun openedBy(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    /** The link the start screen makes of the intent it was opened with. */
    private fun deepLinkOf(intent: Intent): String? =
        Robolectric.buildActivity(SplashActivity::class.java, intent).create().get().intent.dataString
}
