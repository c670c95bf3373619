/*
 * Renders a title label whose size and color switch on a selection flag, with the same size and
 * color pairs the body label uses.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.q1_2
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppSpacing
import com.norvilio.reg.spid35app.style.uicomponent.compose.UiTextComponents
import com.norvilio.reg.spid35app.style.uicomponent.compose.getGrayDark

private class TitleLabelContent(private val isSelected: Boolean, private val text: String) : @Composable (g_2) -> Unit {

    @Composable
    override fun invoke(scope: g_2) {
        val size = if (isSelected) AppSpacing.smallBodyTextSize() else AppSpacing.extraSmallBodyTextSizeAlt()
        val color = if (isSelected) q1_2.b.i() else getGrayDark()
        // Only color and size vary with selection here; no font weight is passed, unlike the body
        // label.
        UiTextComponents.TitleText(text, textColor = color, fontSize = size)
    }

}
