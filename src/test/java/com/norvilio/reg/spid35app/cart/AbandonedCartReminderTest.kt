/*
 * Robolectric test of the abandoned-cart reminder from start to end. Adding a product schedules an
 * alarm. The test hands the alarm's intent to the broadcast receiver itself. QueuedJobs records
 * the job work the receiver enqueues, and the service's onHandleWork is called reflectively with
 * it. The test then checks the notification that is posted and follows its content intent through
 * the launcher into the cart. Finally the cart is emptied, and the alarm must be gone. The
 * reminder's title, body and 45-minute delay come from the remote-config defaults set in signIn.
 */
package com.norvilio.reg.spid35app.cart

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.extensions.getCachedPreferences
import app.extensions.getOrMigrateEncryptedPreferences
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.cart.ui.CartItemViewHolder
import com.norvilio.reg.spid35app.splash.SplashActivity
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.AbandonedCartBroadcast
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.AbandonedCartService
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import testsupport.ComposeScreen
import testsupport.ScreensClosed

/**
 * A product Ana puts in her cart on the search tab schedules the country's abandoned-cart
 * reminder; when the alarm goes off the receiver hands the service its work as a job, and the
 * service's notification opens the app on `/cart`: home follows the link to the cart, which lists
 * her product, and she stays signed in. Emptying the cart takes the reminder back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class, qualifiers = "w360dp-h760dp-xhdpi", shadows = [QueuedJobs::class])
class AbandonedCartReminderTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * A shared backend, whose state carries over from other tests.
     */
    private val backend = Backend.shared()
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun signIn() {
        ComposeScreen.online()
        // Defaults for the CHL country setting. They give the title and body the notification must
        // show and a delay of 45 minutes, which the alarm time is checked against.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf<String, Any>(
                "configByCountry" to """{"CHL":{"abandonedCartNotifications":{"active":true,""" +
                    """"title":"Tu carro te espera","body":"Vuelve y termina tu compra","notifyAfterMinutes":45}}}"""
            )
        )
        signInWithAddress(backend, app)
    }

    @Test
    fun aFilledCartRemindsTheUserAndTheReminderOpensTheCart() {
        val context = app
        // From Android 13, posting a notification needs this runtime permission.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val cart = app.provideCoreComponent().getCartRepository()
        // The shadow lets the test read scheduled alarms; none of them fire by themselves.
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val session = storedSession(app)
        // The lower bound for both the alarm time and the notification time stored in preferences.
        val before = System.currentTimeMillis()

        addFromSearch(app, "leche", 1)
        // Scheduling may follow the add asynchronously, so the test polls.
        waitUntil { alarms.peekNextScheduledAlarm() != null }

        val alarm = alarms.peekNextScheduledAlarm()!!
        // 45 × 60,000 = 2,700,000 ms. The alarm is set after `before` was taken, so its time is at
        // least that far past it.
        assertTrue(alarm.triggerAtTime >= before + 45 * 60_000L)
        // The intent inside the alarm's PendingIntent is passed to onReceive directly, as if the
        // alarm had gone off.
        val fired = shadowOf(alarm.operation).savedIntent
        AbandonedCartBroadcast().onReceive(context, fired)

        // From Android 8 the app in the background may not start a service: the work goes to a job.
        assertNull(shadowOf(context).nextStartedService)
        // single() fails unless exactly one enqueued job names AbandonedCartService. The work item
        // carries the intent the receiver built.
        val work = QueuedJobs.work.single { it.first.service.className == AbandonedCartService::class.java.name }.second
        val service = Robolectric.buildService(AbandonedCartService::class.java).create().get()
        // onHandleWork cannot be called from the test directly, so it is made accessible by
        // reflection and called on a service created through Robolectric.
        AbandonedCartService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, work.intent)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification posted under id 122.
        val notification = shadowOf(manager).getNotification(122)
        assertEquals("Tu carro te espera", shadowOf(notification).contentTitle)
        assertEquals("Vuelve y termina tu compra", shadowOf(notification).contentText)
        // The notification opens the start screen on /cart; home follows the link to the cart.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        val home = fromTheLauncher(opened)
        val noticed = getOrMigrateEncryptedPreferences(getCachedPreferences(), context).getLong(
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.abandonedCartPushNotificationTime", 0L
        )
        // The time stored when the notification went out must come from this run, not from an
        // earlier one.
        assertTrue(noticed >= before)
        // Polls until home starts an activity with an explicit component: the link to the cart.
        val cartIntent = awaitScreen { shadowOf(home).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(CartActivity::class.java.name, cartIntent.component?.className)
        val cartScreen = Robolectric.buildActivity(CartActivity::class.java, cartIntent).setup().get()
        val list = cartScreen.findViewById<RecyclerView>(R.id.rvMyCart)
        // Polls until the first row is laid out and bound.
        val row = awaitScreen { list.findViewHolderForAdapterPosition(0) as? CartItemViewHolder }
        assertEquals("Leche entera 1 L", row.productNameView.text.toString())
        assertStillSignedIn(backend, app, session)

        // "Vaciar", then "Sí, vaciar".
        cartScreen.findViewById<View>(R.id.btnEmptyCart).performClick()
        val confirm = awaitScreen {
            // The confirmation can sit in a nested fragment manager, so all fragments are searched
            // for a dialog fragment holding an AlertDialog.
            allFragments(cartScreen.supportFragmentManager).filterIsInstance<DialogFragment>().firstNotNullOfOrNull { it.dialog as? AlertDialog }
        }
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Emptying the cart must both clear it and cancel the alarm.
        waitUntil { cart.isCartEmpty && alarms.peekNextScheduledAlarm() == null }
    }
}

/** The device's job scheduler, keeping the work each enqueued job carries. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class QueuedJobs : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    /**
     * Robolectric calls this in place of the hidden JobSchedulerImpl's enqueue (not in the public
     * SDK, hence isInAndroidSdk = false). It records the pair and then defers to the parent
     * shadow, so the job is still scheduled as usual.
     */
    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        QueuedJobs.work += job to work
        return super.enqueue(job, work)
    }

    companion object {
        /**
         * A companion list, so it lives on across shadow instances and tests in the same class
         * loader.
         */
        val work = mutableListOf<Pair<JobInfo, JobWorkItem>>()
    }
}
