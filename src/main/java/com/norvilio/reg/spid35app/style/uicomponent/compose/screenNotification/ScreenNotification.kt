/*
 * Shows a Snackbar over the screen that holds the anchor view and returns it already shown, so the
 * caller can still dismiss it or add to it.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.snackbar.Snackbar
import messages.MessageType

/**
 * A short notice shown at the bottom of the screen that holds [anchor].
 */
object ScreenNotification {

    fun show(inflater: LayoutInflater, anchor: View, type: MessageType, message: String): Snackbar {
        // Only the two error types stay up long; every other message type gets the short duration.
        val duration = if (type == MessageType.ERROR || type == MessageType.SMALL_ICON_ERROR) {
            Snackbar.LENGTH_LONG
        } else {
            Snackbar.LENGTH_SHORT
        }
        return Snackbar.make(inflater.context, anchor, message, duration).apply { show() }
    }
}
