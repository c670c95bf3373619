package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composable
import com.norvilio.reg.spid35app.style.uicomponent.compose.AcceptDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import app.resources2.StringResources

/** Shows a bottom sheet with time window error info. */
internal class ShowTimeWindowErrorSheet(private val activity: CheckoutAppCompatActivity) : (() -> Unit) -> Unit {
    /** Builds and shows the error sheet. */
    fun showTimeWindowError(onClickUnderstood: () -> Unit) {
        val content: @Composable () -> Unit = {
            val title = with(activity) {
                getString(StringResources.bottom_error_timewindows_title)
            }
            val message = with(activity) {
                getString(StringResources.bottom_error_timewindows_description)
            }
            val button = activity.getString(StringResources.understood)
            // The button closes the sheet; its dismiss listener runs onClickUnderstood.
            AcceptDialog(title, message, button, {
                activity.modalBottomSheet.dismiss()
            })
        }
        // Replaces the activity's current sheet, which the button callback later dismisses through
        // this field.
        activity.modalBottomSheet = ComposeBottomSheetDialog.newInstance(true, content)
        // Closing the sheet any way runs onClickUnderstood once: dismiss() (the button) through this
        // listener, a cancel through the next.
        activity.modalBottomSheet.setDismissListener {
            onClickUnderstood()
        }
        // A cancel, such as back or an outside tap, also counts as understood.
        activity.modalBottomSheet.setCancelListener {
            onClickUnderstood()
        }
        // Listeners are set before showing, so no close is missed.
        activity.modalBottomSheet.show(activity.supportFragmentManager, "bottom")
    }

    /** Entry point for the callback. */
    override fun invoke(onClickUnderstood: () -> Unit) = showTimeWindowError(onClickUnderstood)
}
