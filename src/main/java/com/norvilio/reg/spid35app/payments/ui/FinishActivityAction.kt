/*
 * Wraps the activity's finish call so it can be passed as a plain action.
 */
package com.norvilio.reg.spid35app.payments.ui

/**
 * Closes the payments activity.
 */
internal class FinishActivityAction(
    private val activity: PaymentsActivity
) {

    fun finishActivity() {
        activity.finish()
    }
}
