package com.norvilio.reg.spid35app.location.ui

import ui.TextInputCallback

internal class ConfirmNoOpStateE : TextInputCallback {
    override fun onValidationChanged(isValid: Boolean) {}

    /**
     * Returns true for any input, empty included; validation always passes.
     */
    override fun validate(string: String): Boolean = true
}
