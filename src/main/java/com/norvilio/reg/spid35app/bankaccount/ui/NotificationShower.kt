package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.compose.runtime.l1_2

import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeWidgets

import ur.e0_2
import ur.g0_2

public class NotificationShower(
    private val code: e0_2,
    private val message: g0_2<String>,
    private val visible: l1_2<Boolean>,
    private val activity: BankAccountActivity
) {
    /**
     * visible is set before the code and message. The later hide is posted to the UI thread
     * through activity.runOnUiThread.
     */
    public fun showNotification(code: Int, message: String) {
        visible.value = true
        this.code.d = code
        this.message.d = message

        // Hides the notification again once the timer fires
        ComposeWidgets.runDelayed {
            activity.runOnUiThread { visible.value = false }
        }
    }
}
