/*
 * When the activity reports the modal as visible, builds and shows the save-card bottom sheet;
 * otherwise it only turns loading on.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.MutableState
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog

internal suspend fun ShowModalSheetEffect(
    activity: PaymentsActivity,
    visible: MutableState<Boolean>
) {
    if (activity.isModalVisible()) {
        // Each call replaces modalBottomSheet with a new sheet, so the listener and show below act
        // on this instance.
        activity.modalBottomSheet = ComposeBottomSheetDialog.newInstance {
            SaveCardDialogContent(activity, visible)()
        }
        // Once saving is answered the sheet closes and the Webpay registration of the chosen type
        // starts.
        activity.modalBottomSheet.setDismissListener {
            activity.setSheetVisible(false)
            PaymentTypeSelectedAction(activity, visible)(activity.cardType)
        }
        activity.modalBottomSheet.show(activity.supportFragmentManager, "bottom")
    } else
        activity.setLoading(true)
}
