/*
 * Function object that closes the dialog fragment it receives, with no other effect.
 */
package com.norvilio.reg.spid35app.location.ui

import androidx.fragment.app.DialogFragment

internal object LocationsAccountDismissDialogAction : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
