/*
 * A serializable dialog callback that first runs the caller's onDismiss action and then dismisses
 * the dialog it was given.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

class OnDialogDismissCallback(private val onDismiss: () -> Unit) : (androidx.fragment.app.DialogFragment) -> Unit, java.io.Serializable {
    override fun invoke(dialog: androidx.fragment.app.DialogFragment) = onResultDismiss(dialog)

    fun onResultDismiss(dialog: androidx.fragment.app.DialogFragment) {
        onDismiss()
        dialog.dismiss()
    }
}
