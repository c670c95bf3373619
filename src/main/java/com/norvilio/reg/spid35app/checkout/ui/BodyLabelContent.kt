/*
 * Renders body text whose color, size and font weight all switch on one selection flag, packaged
 * as a composable function object so it can be passed wherever content taking a g_2 argument is
 * expected.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.text.font.b0_2
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppSpacing
import com.norvilio.reg.spid35app.style.uicomponent.compose.UiTextComponents
import com.norvilio.reg.spid35app.style.uicomponent.compose.getGrayDark

private class BodyLabelContent(private val isSelected: Boolean, private val text: String) : @Composable (g_2) -> Unit {

    @Composable
    override fun invoke(scope: g_2) {
        // Each style value branches on the same flag: selected text gets the small body size,
        // unselected text gets the gray-dark color and the extra-small alternate size.
        val color = if (isSelected) q1_2.b.i() else getGrayDark()
        val size = if (isSelected) AppSpacing.smallBodyTextSize() else AppSpacing.extraSmallBodyTextSizeAlt()
        val font = if (isSelected) b0_2.q.a() else b0_2.q.d()
        UiTextComponents.DescriptionText(
            text,
            fontPixel = size,
            color = color,
            fontWeight = font,
        )
    }

}
