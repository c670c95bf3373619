package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The save-card bottom sheet content: each choice sets the flag and dismisses the sheet.
 */
class SaveCardDialogContent(
    private val activity: PaymentsActivity,
    private val flag: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Either button writes the flag before dismissing, so the flag holds the user's choice
        // once the sheet closes that way.
        SaveCardDialog(
            onAccept = {
                flag.value = true
                activity.modalBottomSheet.dismiss()
            },
            onReject = {
                flag.value = false
                activity.modalBottomSheet.dismiss()
            },
        )
    }
}
