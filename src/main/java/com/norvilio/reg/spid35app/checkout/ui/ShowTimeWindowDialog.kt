package com.norvilio.reg.spid35app.checkout.ui

import dialog.ConfirmDialog
import app.resources2.StringResources

/** Shows a dialog with time window info. */
internal class ShowTimeWindowDialog(private val activity: CheckoutAppCompatActivity) : () -> Unit {
    /** Displays the alert dialog on the UI thread. */
    fun showTimeWindowDialog() {
        // Back only dismisses; confirm also finishes the activity.
        val alertDialog = ConfirmDialog.newInstance(
            title = StringResources.back_alert_title_delivery_mode,
            message = StringResources.time_window,
            positiveText = activity.getString(StringResources.go_to_cart),
            negativeText = activity.getString(StringResources.back_to_checkout),
            onNegative = {
                it.dismiss()
            },
            onPositive = {
                it.dismiss()
                activity.finish()
            },
        )

        // Only the show is posted to the UI thread; the dialog is built on the calling thread.
        activity.runOnUiThread {
            alertDialog.show(activity.supportFragmentManager)
        }
    }

    /** Entry point for the callback. */
    override fun invoke() = showTimeWindowDialog()
}
