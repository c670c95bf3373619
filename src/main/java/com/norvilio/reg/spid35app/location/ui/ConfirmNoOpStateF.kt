package com.norvilio.reg.spid35app.location.ui

import ui.TextInputCallback

internal class ConfirmNoOpStateF : TextInputCallback {
    override fun onValidationChanged(isValid: Boolean) {}

    /**
     * Always returns true, so no input, even empty, is rejected.
     */
    override fun validate(string: String): Boolean = true
}
