/*
 * Text input callback that does nothing on completion and accepts all submissions.
 */
package com.norvilio.reg.spid35app.location.ui

import ui.TextInputCallback

internal class ConfirmNoOpStateF : TextInputCallback {
    override fun onCompletionChanged(isComplete: Boolean) {}

    override fun onSubmit(text: String): Boolean = true
}
