package com.norvilio.reg.spid35app.checkout.ui

import dialog.BackAlertDialog
import app.resources2.StringResources

/** Shows a dialog with time window info. */
internal class ShowTimeWindowDialog(private val activity: CheckoutAppCompatActivity) : () -> Unit {
    /** Displays the alert dialog on the UI thread. */
    fun showTimeWindowDialog() {
        // The title goes in as a resource id, while the message and confirm text are resolved
        // strings. Back only dismisses; confirm also finishes the activity.
        val alertDialog = BackAlertDialog.newInstance(
            title = StringResources.back_alert_title_delivery_mode,
            message = activity.getString(StringResources.time_window),
            textConfirm = activity.getString(StringResources.go_to_cart),
            onBackTap = {
                it.dismiss()
            },
            onConfirmTap = {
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
