/*
 * Text input callback ignoring completion changes and returning true for every submission.
 */
package com.norvilio.reg.spid35app.location.ui

import ui.TextInputCallback

internal class ConfirmNoOpStateG : TextInputCallback {
    override fun onCompletionChanged(isComplete: Boolean) {}

    override fun onSubmit(text: String): Boolean = true
}
