/*
 * TextFieldValue callback whose invoke passes each value to an empty consume, so nothing happens.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.ui.text.input.TextFieldValue

object TextFieldValueConsumerTwo : (TextFieldValue) -> Unit {
    override fun invoke(p1: TextFieldValue) {
        return consume(p1)
    }

    private fun consume(it: TextFieldValue) {

    }
}
