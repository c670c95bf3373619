/*
 * Callable action that sends the stored intent as a broadcast through the stored context each time
 * it is invoked.
 */
package com.norvilio.reg.spid35app.style.base.lifecycle

import android.content.Context
import android.content.Intent

class SendBroadcastAction(
    private val context: Context,
    private val intent: Intent,
) : () -> Unit {

    override fun invoke() {
        sendBroadcast()
    }

    private fun sendBroadcast() {
        context.sendBroadcast(intent)
    }
}
