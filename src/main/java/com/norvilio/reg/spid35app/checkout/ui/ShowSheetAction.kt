/*
 * Builds a confirm-delete bottom sheet, replacing whatever sheet the activity's shared
 * modalBottomSheet field held, and shows it. Confirming sends DeleteCardUiIntent to the view model
 * and closes the sheet, while cancelling only closes it.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composable
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.ConfirmDeleteDialog
import app.checkout.intent.CheckoutIntent

/** Opens the confirm-delete dialog sheet. */
internal class ShowSheetAction(private val activity: CheckoutAppCompatActivity) : () -> Unit {
    /** Builds and shows the dialog. */
    fun showSheet() {
        val content: @Composable () -> Unit = {
            ConfirmDeleteDialog(
                {
                    // The delete intent is sent before the dismiss, so the request goes out even
                    // though the sheet closes at once.
                    activity.viewModel.onUserIntent(CheckoutIntent.DeleteCardUiIntent)
                    activity.modalBottomSheet.dismiss()
                },
                {
                    // The field is read when the button is clicked, so this closes whichever sheet
                    // the field holds at that moment.
                    activity.modalBottomSheet.dismiss()
                },
            )
        }
        activity.modalBottomSheet = ComposeBottomSheetDialog.newInstance(content = content)
        activity.modalBottomSheet.show(activity.supportFragmentManager, "bottom")
    }

    /** Entry point for the callback. */
    override fun invoke() = showSheet()
}
