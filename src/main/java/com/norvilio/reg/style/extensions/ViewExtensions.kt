/*
 * View helpers: showOrUpdateSnackbar builds a new snackbar or restyles the given one and returns
 * it for the caller to keep, alongside a delayed-re-enable click listener and visibility toggles.
 */
package com.norvilio.reg.style.extensions

import android.view.View
import com.norvilio.reg.spid35app.style.uicomponent.snackbar.CustomSnackbar
import app.config.EmptyValue
import app.config.ResultCode

fun View.showOrUpdateSnackbar(state: ResultCode, texto: String, customSnackbar: CustomSnackbar?): CustomSnackbar? {
    return when (customSnackbar) {
        // Only a newly made snackbar gets the close action; a passed-in one keeps its own.
        null -> CustomSnackbar.make(this, EmptyValue.empty(), 0).apply {
            setIconType(state.getCode())
            setMessage(texto)
            setActionCallback("close") { }
        }
        else -> {
            customSnackbar.apply {
                setIconType(state.getCode())
                setMessage(texto)
            }
        }
    }
}

// Disables the view for 300 ms after a click so repeated taps are ignored.
fun View.onSingleClick(action: () -> Unit) {
    setOnClickListener { v ->
        isEnabled = false
        action()
        v.postDelayed({
            isEnabled = true
        }, 300L)
    }
}

fun View.setVisibilityWithFallback(visible: Boolean, fallback: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else fallback
}

/**
 * INVISIBLE keeps the view's layout space, unlike the GONE default.
 */
fun View.setVisibleOrInvisible(visible: Boolean) = setVisibilityWithFallback(visible, View.INVISIBLE)
