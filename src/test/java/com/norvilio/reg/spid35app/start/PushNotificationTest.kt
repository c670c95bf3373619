package com.norvilio.reg.spid35app.start

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService
import com.norvilio.reg.spid35app.splash.SplashActivity
import org.junit.Assert.assertEquals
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
 * Job A3: a push with a link target shows a notification that opens the start screen with the
 * target, which the start screen turns into the deep link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class PushNotificationTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun pushWithTargetOpensTheStartScreenWithIt() {
        FakeAndroidKeyStore.install()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(SpidFirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("app").addData("url_target", "/offers")
                .addData("title", "Ofertas").addData("body", "Mira las ofertas").build()
        )

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertEquals("/offers", opened.getStringExtra("url_target"))
    }
}
