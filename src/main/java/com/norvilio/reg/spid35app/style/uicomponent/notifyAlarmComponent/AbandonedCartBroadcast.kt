package com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

class AbandonedCartBroadcast : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		// Any other action is ignored and no service is started.
		if (intent.action == "ABANDONED_CART_ACTION") {
			//set the intent to the service
			val i = Intent(context, AbandonedCartService::class.java).apply {
				// A missing extra is forwarded as null, so the service falls back to its default
				// texts.
				putExtra("NOTIFICATION_TITLE", intent.getStringExtra("NOTIFICATION_TITLE"))
				putExtra("NOTIFICATION_SUBTITLE", intent.getStringExtra("NOTIFICATION_SUBTITLE"))
			}

			//enqueue the service's work as a job: from Android 8 an app in the background may not start a service
			JobIntentService.enqueueWork(context, AbandonedCartService::class.java, 122, i)
		}
	}
}
