/*
 * Shows one label in body text size whose color depends on the bold flag.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.resources2.ColorResources

internal class AlignVerticallyColoredText(
    private val bold: Boolean,
    private val text: String,
    private val flags: Int,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        val fontSize = bodyTextSize()
        // Here the bold flag picks only the color, not the weight: true takes the white color
        // resource and false the black one. The chosen id is resolved to a color before LabelText
        // is called.
        val resId = if (bold) {
            ColorResources.white
        } else {
            ColorResources.black
        }
        val color = s0.b_2.a(resId)
        ComposeWidgets.LabelText(
            text = text,
            color = color,
            fontSize = fontSize,
        )
    }
}
