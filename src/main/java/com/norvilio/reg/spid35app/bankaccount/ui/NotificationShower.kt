/*
 * Shows a timed notification by writing the code and message into shared Ref holders and turning
 * visible on; a countdown later turns it off on the UI thread.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.compose.runtime.MutableState

import com.norvilio.reg.spid35app.style.uicomponent.compose.startCountdown

import kotlin.jvm.internal.Ref

public class NotificationShower(
    private val code: Ref.IntRef,
    private val message: Ref.ObjectRef<String>,
    private val visible: MutableState<Boolean>,
    private val activity: BankAccountActivity
) {
    /**
     * The parameters shadow the fields, hence this. on the holders.
     */
    public fun showNotification(code: Int, message: String) {
        visible.value = true
        this.code.element = code
        this.message.element = message

        // Hides the notification again once the timer fires
        startCountdown {
            // runOnUiThread makes the state write happen on the main thread whichever thread fires
            // the countdown.
            activity.runOnUiThread { visible.value = false }
        }
    }
}
