package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.MutableState
import com.norvilio.reg.spid35app.style.uicomponent.compose.startCountdown
import kotlin.jvm.internal.Ref

/**
 * Shows a notification with the given icon and message, then hides it after a countdown.
 */
internal class ShowNotificationCoroutine(
    private val iconHolder: Ref.IntRef,
    private val iconRes: Int,
    private val messageHolder: Ref.ObjectRef<String>,
    private val message: String,
    private val showNotificationState: MutableState<Boolean>,
    private val activity: PaymentsActivity
) {

    fun run() {
        // The flag is set before the holders, but recomposition runs later, so the card reads the
        // new icon and message.
        showNotificationState.value = true  // Show the notification

        iconHolder.element = iconRes
        messageHolder.element = message

        // After the countdown completes, the notification is hidden again
        startCountdown(
            onFinish = {
                activity.runOnUiThread {
                    // Once the countdown completes, remove the notification from UI
                    showNotificationState.value = false
                }
            }
        )
    }
}
