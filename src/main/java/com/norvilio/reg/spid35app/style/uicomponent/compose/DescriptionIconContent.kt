/*
 * Passes the text, size and line spacing to DescriptionText with a fixed weight of 10, a fixed
 * colour and at most four lines.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit

@Composable
internal fun DescriptionIconContent(
    text: String,
    lineSpacing: TextUnit,
    fontSize: TextUnit
) {
    DescriptionText(text = text, textSize = fontSize, lineHeight = lineSpacing, fontWeight = 10, textColor = b1.t_2.a.c(), maxLines = 4)
}
