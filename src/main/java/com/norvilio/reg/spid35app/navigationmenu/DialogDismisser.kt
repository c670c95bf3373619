/*
 * A single shared function object that dismisses whatever dialog it receives.
 */
package com.norvilio.reg.spid35app.navigationmenu

import androidx.fragment.app.DialogFragment

internal object DialogDismisser : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) = dialog.dismiss()
}
