/*
 * Disables a text input layout with a faded look and optional custom end icon, and posts blocks to
 * the main thread.
 */
package com.norvilio.reg.style.extensions

import android.os.Handler
import android.os.Looper
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.disableTextInput(endIconDrawable: Int? = null, alpha: Float = 0.41F) {
    this.isEnabled = false
    this.alpha = alpha
    this.endIconMode = TextInputLayout.END_ICON_CUSTOM

    endIconDrawable?.let {
        this.setEndIconDrawable(it)
    }
}

fun runOnUiThread(uiFunction: () -> Unit) {
    // Always posts, even from the main thread, so the block runs later, not inline.
    Handler(Looper.getMainLooper()).post {
        uiFunction()
    }
}
