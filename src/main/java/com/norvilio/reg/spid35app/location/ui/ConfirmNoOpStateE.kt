/*
 * Text input callback with no completion handling; onSubmit accepts any text given.
 */
package com.norvilio.reg.spid35app.location.ui

import ui.TextInputCallback

internal class ConfirmNoOpStateE : TextInputCallback {
    override fun onCompletionChanged(isComplete: Boolean) {}

    override fun onSubmit(text: String): Boolean = true
}
