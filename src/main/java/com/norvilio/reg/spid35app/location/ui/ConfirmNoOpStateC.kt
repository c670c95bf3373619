/*
 * Text input callback that ignores completion changes and accepts every submitted text.
 */
package com.norvilio.reg.spid35app.location.ui

import ui.TextInputCallback

internal class ConfirmNoOpStateC : TextInputCallback {
    override fun onCompletionChanged(isComplete: Boolean) {}

    override fun onSubmit(text: String): Boolean = true
}
