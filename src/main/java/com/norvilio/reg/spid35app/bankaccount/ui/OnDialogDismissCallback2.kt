/*
 * Same behavior as the first variant: runs onDismiss, then dismisses the received dialog, as a
 * serializable callback.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

class OnDialogDismissCallback2(private val onDismiss: () -> Unit) : (androidx.fragment.app.DialogFragment) -> Unit, java.io.Serializable {
    override fun invoke(dialog: androidx.fragment.app.DialogFragment) = onResultDismiss(dialog)

    fun onResultDismiss(dialog: androidx.fragment.app.DialogFragment) {
        onDismiss()
        dialog.dismiss()
    }
}
