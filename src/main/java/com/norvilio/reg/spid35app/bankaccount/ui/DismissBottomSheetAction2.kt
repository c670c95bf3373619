/*
 * Exposes dismissal of the activity's modal bottom sheet as a callback; invoke calls
 * dismissBottomSheet.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

class DismissBottomSheetAction2(private val activity: BankAccountActivity) : () -> Unit {
    override fun invoke() = dismissBottomSheet()

    fun dismissBottomSheet() {
        activity.modalBottomSheet.dismiss()
    }
}
