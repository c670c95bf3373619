/*
 * Supplies the payments bottom sheet body: a pending-order confirmation dialog whose accept action
 * dismisses the activity's modal sheet.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.Composable

internal class BottomSheetContent(
    private val activity: PaymentsActivity
) {

    @Composable
    fun bottomSheetContent() {
        ConfirmPendingOrderDialog(
            onAccept = { activity.modalBottomSheet.dismiss() }
        )
    }
}
