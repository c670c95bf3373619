/*
 * Turns the queued abandoned-cart job into a system notification. onHandleWork takes the title and
 * body from the intent's extras, falling back to string resources when an extra is absent.
 * showNotification then builds an intent that opens the splash activity at the cart path, makes
 * sure the channel exists, and posts the notification. The text fields and the builder hold state
 * that showNotification reads after onHandleWork writes it.
 */
package com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import app.resources2.DrawableIds
import app.resources2.StringResources

class AbandonedCartService : JobIntentService() {
	private var notificationTitle: String = ""
	private var notificationBody: String = ""

	/**
	 * The work the reminder's receiver enqueued. Without extras the texts keep their previous
	 * values, which are empty on a fresh instance.
	 */
	override fun onHandleWork(intent: Intent) {

		//uses the data from the intent to assemble the notification
		intent.extras?.let {
			notificationTitle = it.getString("NOTIFICATION_TITLE")
				?: getString(StringResources.abandoned_cart_default_notification_title)
			notificationBody = it.getString("NOTIFICATION_SUBTITLE")
				?: getString(StringResources.abandoned_cart_default_notification_body)
		}

		showNotification(baseContext)
	}

	private fun showNotification(baseContext: Context) {
		val intent = Intent()
		// The activity is named by a class-name string. SINGLE_TOP with CLEAR_TOP reuses a running
		// instance and drops the activities above it instead of stacking a new copy.
		intent.setClassName(baseContext, "com.norvilio.reg.spid35app.splash.SplashActivity")
		intent.addFlags(
			Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
		)
		intent.putExtra("url_target", "/cart")
		intent.putExtra("ABANDONED_CART_ACTION", "NOTIFICATION_ABANDONED_CART_MARKING_ALERT")


		// Request code 0 with FLAG_UPDATE_CURRENT makes every reminder share one pending intent,
		// with its extras replaced by the latest ones.
		val pendingIntent: PendingIntent? =
			PendingIntent.getActivity(
				baseContext,
				0,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
			)

		val notificationChannelId = "CartImpl.ABANDONED_CART"

		val notificationChannel = NotificationChannel(
			notificationChannelId,
			"ABANDONED_CART_ACTION",
			NotificationManager.IMPORTANCE_DEFAULT
		)
		notificationChannel.setShowBadge(true)
		notificationChannel.enableLights(true)
		notificationChannel.enableVibration(true)

		val notificationManager =
			baseContext.getSystemService(NotificationManager::class.java)

		// Creating a channel whose id already exists does not reset settings the user changed, so
		// calling this every time keeps the channel present.
		notificationManager.createNotificationChannel(notificationChannel)

		notification =
			NotificationCompat.Builder(baseContext, notificationChannelId)
				.setContentTitle(notificationTitle)

		notification.setContentText(notificationBody)
		notification.setSmallIcon(DrawableIds.ic_notification_from_services)
		notification.priority = NotificationCompat.PRIORITY_DEFAULT
		notification.setContentIntent(pendingIntent)

		notification.apply {
			setAutoCancel(true)
		}

		// Because every reminder uses id 122, a new one replaces any reminder still showing
		// instead of adding a second.
		notificationManager.notify(
			122,
			notification.build()
		)
	}

	private lateinit var notification: NotificationCompat.Builder
}
