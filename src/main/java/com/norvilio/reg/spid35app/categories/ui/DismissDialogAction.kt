/*
 * Function object that dismisses whatever DialogFragment it is invoked with.
 */
package com.norvilio.reg.spid35app.categories.ui

import androidx.fragment.app.DialogFragment

object DismissDialogAction : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
