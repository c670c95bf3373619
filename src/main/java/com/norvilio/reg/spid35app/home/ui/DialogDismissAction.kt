/*
 * Stateless function object that dismisses whichever DialogFragment it is given.
 */
package com.norvilio.reg.spid35app.home.ui

import androidx.fragment.app.DialogFragment

internal object DialogDismissAction : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) = dialog.dismiss()
}
