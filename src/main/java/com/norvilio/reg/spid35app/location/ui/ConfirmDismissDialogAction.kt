/*
 * Function object that dismisses whichever dialog fragment is passed to it.
 */
package com.norvilio.reg.spid35app.location.ui

import androidx.fragment.app.DialogFragment

internal object ConfirmDismissDialogAction : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
