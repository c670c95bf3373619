/*
 * Closes whatever DialogFragment it is given; it holds no state, so one shared instance serves
 * every caller.
 */
package com.norvilio.reg.spid35app.orders.ui

import androidx.fragment.app.DialogFragment

internal object DismissDialogLambda : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
