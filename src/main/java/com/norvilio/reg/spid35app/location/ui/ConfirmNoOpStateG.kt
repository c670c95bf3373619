package com.norvilio.reg.spid35app.location.ui

import ui.TextInputCallback

internal class ConfirmNoOpStateG : TextInputCallback {
    override fun onValidationChanged(isValid: Boolean) {}

    /**
     * Every string passes validation here, including the empty string.
     */
    override fun validate(string: String): Boolean = true
}
