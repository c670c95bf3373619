/*
 * A serializable dialog-result callback that does nothing, so the dialog it receives stays open.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

object EmptyFragmentResultCallback : (androidx.fragment.app.DialogFragment) -> Unit, java.io.Serializable {
    override fun invoke(dialog: androidx.fragment.app.DialogFragment) = onResultIgnore(dialog)

    fun onResultIgnore(dialog: androidx.fragment.app.DialogFragment) {}
}
