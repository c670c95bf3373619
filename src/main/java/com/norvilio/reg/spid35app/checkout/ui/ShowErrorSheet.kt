/*
 * Shows at most one error bottom sheet at a time, keeping it in the activity's error-sheet slot so
 * that repeat calls while it is stored do nothing. Pressing the accept button dismisses the sheet,
 * clears the slot and then finishes the activity.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composable
import com.norvilio.reg.spid35app.style.uicomponent.compose.AcceptDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog

/** Shows an error sheet unless one is already shown. */
internal class ShowErrorSheet(private val activity: CheckoutAppCompatActivity) : (String, String, String) -> Unit {
    /** Creates and shows the error sheet if needed. */
    fun showErrorSheet(title: String, body: String, button: String) {
        // A stored sheet means one is already up, so the whole call is skipped rather than
        // stacking a second sheet.
        if (CheckoutAppCompatActivity.getErrorSheet(activity) == null) {
            val content: @Composable () -> Unit = {
                AcceptDialog(title, body, button, {
                    CheckoutAppCompatActivity.getErrorSheet(activity)?.dismiss()
                    // Clearing the slot lets a later call show a fresh sheet instead of being
                    // blocked by this dismissed one.
                    CheckoutAppCompatActivity.setErrorSheet(activity, null)
                    activity.finish()
                })
            }
            // The sheet is stored before it is shown, so the guard sees it even if another call
            // arrives during show.
            CheckoutAppCompatActivity.setErrorSheet(activity, ComposeBottomSheetDialog.newInstance(content = content))
            CheckoutAppCompatActivity.getErrorSheet(activity)?.show(activity.supportFragmentManager, "bottom")
        }
    }

    /** Entry point used by callback. */
    override fun invoke(title: String, body: String, button: String) = showErrorSheet(title, body, button)
}
