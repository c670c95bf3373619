/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and turns them into system
 * notifications, in-app broadcasts or a saved device token. A message with data is mapped by
 * NotificationMapper: a non-empty urlTarget always gives a fallback notification that opens the
 * splash screen, and otherwise the push type picks between broadcasts limited to this app's
 * package and order notifications. The started flag, driven by the process lifecycle observer
 * registered at construction, decides for two push types whether a foreground broadcast replaces
 * the notification. Notification posting always goes through postNotification, which drops it when
 * POST_NOTIFICATIONS is not granted.
 */
package com.norvilio.reg.spid35app.firebase.ui

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import device.link.LinkDevice
import app.di.messaging.MessagingComponent
import injection.SaveFirebaseNotificationTokenUseCase
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger as Logger2
import app.push.NotificationMapper
import app.resources2.ColorResources
import app.resources2.DrawableIds

class SpidFirebaseMessagingService : FirebaseMessagingService(), DefaultLifecycleObserver {
    // True while the app process is in the foreground
    private var started = false

    /**
     * Filled only by injectDependencies, which only onNewToken calls, so this must not be read on
     * any other path.
     */
    @Inject
    lateinit var saveFirebaseNotificationTokenUseCase: SaveFirebaseNotificationTokenUseCase

    init {
        // LifecycleRegistry brings a new observer up to the current state, so if the app is
        // already in the foreground onStart runs at once and started is true from the start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * FLAG_IMMUTABLE keeps the receiving app from changing the intent, and FLAG_UPDATE_CURRENT
     * swaps in new extras when a PendingIntent with the same request code already exists.
     */
    private fun pendingIntentFlags(): Int = bitwiseOr(
        PendingIntent.FLAG_IMMUTABLE,
        PendingIntent.FLAG_UPDATE_CURRENT
    )

    @Suppress("SameParameterValue")
    fun bitwiseOr(a: Int, b: Int): Int {
        return a or b
    }

    private fun buildNotification(
        channelId: String,
        title: String,
        body: String,
        pendingIntent: PendingIntent
    ): Notification {
        // On Android 8 and later the notification appears only if a channel with channelId exists.
        // BigTextStyle lets a long body expand past one line, and auto-cancel removes the
        // notification when it is tapped.
        return NotificationCompat.Builder(this, channelId)
            .setSmallIcon(DrawableIds.ic_notification)
            .setColor(
                ContextCompat.getColor(
                    this,
                    ColorResources.v2_primary_dark_cherry
                )
            )
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        started = true
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        super.onStop(owner)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data messages take priority; the notification payload is used only when data is empty. A
        // message with a notification payload that arrives while the app is in the background is
        // shown by the system and never reaches this method.
        if (remoteMessage.data.isNotEmpty()) {
            val push = with(NotificationMapper) { remoteMessage.toPushNotification() }

            // A URL target wins over any type, and the notification payload's title and body take
            // priority over the data fields. For example, notification title "A" with data title
            // "B" shows "A".
            if (push.urlTarget.isNotEmpty()) {
                showFallbackNotification(
                    title = remoteMessage.notification?.title ?: push.title,
                    body = remoteMessage.notification?.body ?: push.body,
                    urlTarget = push.urlTarget,
                    url = push.url,
                    urlTitle = push.urlTitle
                )
                return
            }

            // Blank or unlisted types match no branch, so the push is dropped without a
            // notification or broadcast.
            if (push.type.isNotBlank()) {
                when (push.type) {
                    "order_within_radius" -> {
                        // In the foreground an open screen can react to the broadcast, which
                        // carries the push body as EXTRA_TEXT, so no notification is shown.
                        if (started) {
                            sendBroadcastAction(
                                "com.norvilio.reg.spid35app.action.ORDER_WITHIN_RADIUS",
                                push.body
                            )
                        } else {
                            showOrderNotification(
                                push.title,
                                push.body,
                                push.value,
                                cancelledBySpid = false
                            )
                        }
                    }

                    "order_completed" -> {
                        // The three order types below always notify and then send ORDER_UPDATE
                        // with no extra; only order_cancelled sets cancelledBySpid to true.
                        showOrderNotification(
                            push.title,
                            push.body,
                            push.value,
                            cancelledBySpid = false
                        )
                        sendBroadcastAction(
                            "com.norvilio.reg.spid35app.action.ORDER_UPDATE"
                        )
                    }

                    "order_cancelled" -> {
                        showOrderNotification(
                            push.title,
                            push.body,
                            push.value,
                            cancelledBySpid = true
                        )
                        sendBroadcastAction(
                            "com.norvilio.reg.spid35app.action.ORDER_UPDATE"
                        )
                    }

                    "order_detail" -> {
                        showOrderNotification(
                            push.title,
                            push.body,
                            push.value,
                            cancelledBySpid = false
                        )
                        sendBroadcastAction(
                            "com.norvilio.reg.spid35app.action.ORDER_UPDATE"
                        )
                    }

                    "order_updated" -> {
                        // Refreshes listeners only, with no notification.
                        sendBroadcastAction(
                            "com.norvilio.reg.spid35app.action.ORDER_UPDATE"
                        )
                    }

                    "order_cancelled_vtex" -> {
                        // In the foreground the order id goes out as a broadcast; in the
                        // background the notification carries isCancelledVtex so the details
                        // screen gets that extra.
                        if (started) {
                            sendOrderCancelledBroadcast(push.value)
                        } else {
                            showOrderNotification(
                                title = push.title,
                                body = push.body,
                                orderId = push.value,
                                cancelledBySpid = false,
                                isCancelledVtex = true
                            )
                        }
                    }
                }
            }
        } else if (remoteMessage.notification != null) {
            // A missing title or body becomes an empty string.
            remoteMessage.notification?.let {
                showFallbackNotification(
                    it.title ?: "",
                    it.body ?: ""
                )
            }
        }
    }

    /**
     * Builds a notification whose tap opens the order details over the navigation menu; an empty
     * orderId falls back to a plain notification with the same title and body.
     */
    private fun showOrderNotification(
        title: String,
        body: String,
        orderId: String,
        cancelledBySpid: Boolean,
        isCancelledVtex: Boolean = false
    ) {
        if (orderId.isNotEmpty()) {
            val mainActivityIntent = Intent().apply {
                setClassName(this@SpidFirebaseMessagingService, NAVIGATION_MENU_ACTIVITY)
            }
            val orderDetailIntent = Intent().apply {
                setClassName(this@SpidFirebaseMessagingService, ORDER_DETAILS_ACTIVITY)
                putExtra(EXTRA_ORDER_ID, orderId)
                putExtra("com.norvilio.reg.spid35app.extra.cancelledBySpid", cancelledBySpid)
                if (isCancelledVtex) {
                    putExtra("isCancelledVtex", true)
                }
            }
            TaskStackBuilder.create(this@SpidFirebaseMessagingService).apply {
                // addParentStack adds the manifest parents of the menu activity, then the menu and
                // the details intents follow, so Back from the details screen returns to the menu.
                // setClassName sets the component, so the non-null assertion holds.
                addParentStack(mainActivityIntent.component!!)
                addNextIntent(mainActivityIntent)
                addNextIntent(orderDetailIntent)

                try {
                    // The same order always yields the same id, so a later push for that order
                    // replaces its earlier notification instead of adding one.
                    val orderNotificationId =
                        NotificationMapper.parseNotificationId(orderId)

                    // The notification's ID is its request code, so each order keeps its own extras.
                    val intent = getPendingIntent(
                        orderNotificationId,
                        pendingIntentFlags()
                    )

                    postNotification(
                        orderNotificationId,
                        buildNotification(
                            "OrdersChannelNotification",
                            title,
                            body,
                            intent!!
                        )
                    )
                } catch (ex: Exception) {
                    // Any exception in this block, from parsing the id or a null PendingIntent, is
                    // logged and reported to Crashlytics, and no notification is posted.
                    Logger2.d(ex)
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }

        } else {
            showFallbackNotification(title, body)
        }
    }

    override fun onNewToken(token: String) {
        // Injection runs on each token refresh because the injected field is needed only here.
        injectDependencies()
        val linkDevice = LinkDevice(
            model = Build.MODEL,
            token = token
        )
        // The save runs on the IO dispatcher in a coroutine not tied to this service's lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            saveFirebaseNotificationTokenUseCase.saveNotificationsToken(linkDevice)
        }
    }

    private fun injectDependencies() {
        // The cast throws ClassCastException unless the Application implements
        // CoreComponentProvider.
        val appComponent =
            (applicationContext as CoreComponentProvider).getComponent()
        MessagingComponent.builder()
            .create(appComponent)
            .inject(this)
    }

    private fun sendBroadcastAction(action: String, extra: String? = null) {
        val intent = Intent().apply {
            this.action = action
            // setPackage limits delivery to receivers inside this app. With a null extra the
            // intent carries no EXTRA_TEXT.
            setPackage(packageName)
            extra?.let {
                putExtra(Intent.EXTRA_TEXT, it)
            }
        }
        sendBroadcast(intent)
    }

    private fun sendOrderCancelledBroadcast(orderId: String) {
        val intent = Intent()
        // Uses the same order id key as the order details intent.
        intent.putExtra(EXTRA_ORDER_ID, orderId)
        intent.action = "com.norvilio.reg.spid35app.action.ORDER_CANCELLED_VTEX"
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * Opens the splash screen. When urlTarget is non-blank it adds url and url_title too, which
     * may be null.
     */
    private fun showFallbackNotification(
        title: String,
        body: String,
        urlTarget: String? = null,
        url: String? = null,
        urlTitle: String? = null
    ) {
        val intent = Intent().apply {
            setClassName(this@SpidFirebaseMessagingService, SPLASH_ACTIVITY)
            if (!urlTarget.isNullOrBlank()) {
                putExtra("url_target", urlTarget)
                putExtra("url", url)
                putExtra("url_title", urlTitle)
            }
        }
        // A random ID keeps fallback notifications from replacing each other; as the request code
        // it gives each notification its own PendingIntent.
        val notificationId = Random.nextInt()
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            pendingIntentFlags()
        )
        postNotification(
            notificationId,
            buildNotification(
                "fcm_fallback_notification_channel",
                title,
                body,
                pendingIntent
            )
        )
    }

    private fun postNotification(id: Int, notification: Notification) {
        val manager = NotificationManagerCompat.from(this)

        // Posting is silently skipped when the permission is not granted; callers get no signal.
        val hasPermission = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            manager.notify(id, notification)
        }
    }

    /**
     * Activities are named by class-name strings, so renaming or moving one of them needs the
     * matching string changed here or the intents no longer resolve.
     */
    companion object {
        private const val SPLASH_ACTIVITY =
            "com.norvilio.reg.spid35app.splash.SplashActivity"
        private const val NAVIGATION_MENU_ACTIVITY =
            "com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity"
        private const val ORDER_DETAILS_ACTIVITY =
            "com.norvilio.reg.spid35app.orders.OrderDetailActivity"
        private const val EXTRA_ORDER_ID =
            "com.norvilio.reg.spid35app.extra.orderId"
    }
}
