package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.MutableState
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog

/**
 * Shows the bottom sheet only when the activity reports the modal as visible; otherwise it
 * switches loading on.
 */
internal suspend fun ShowModalSheetEffect(
    activity: PaymentsActivity,
    visible: MutableState<Boolean>
) {
    if (activity.isModalVisible()) {
        activity.modalBottomSheet = ComposeBottomSheetDialog.newInstance {
            ShowModalSheetContent(activity, visible)
        }
        activity.modalBottomSheet.show(activity.supportFragmentManager, "bottom")
    } else
        activity.setLoading(true)
}
