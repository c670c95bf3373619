/*
 * Wraps a callback as a dialog listener: runs it, then dismisses the given fragment.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.fragment.app.DialogFragment

internal class BottomSheetCancelListener(
    private val onAction: () -> Unit
): (DialogFragment) -> Unit {

    override fun invoke(it: DialogFragment) {
        onAction()
        it.dismiss()
    }
}
