/*
 * Draws a thin light gray line along the bottom edge of whatever it is attached to, as a DrawScope
 * lambda.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object DrawBehindUnderline : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // A line one density unit thick, drawn along the bottom edge.
        val stroke = (1.0F * drawScope.density)
        // Half the stroke is subtracted so the whole line stays inside the bounds. At density 2
        // the stroke is 2 px, and in a 48 px tall area the line is centred at y = 47, covering
        // rows 46 to 48.
        val y = drawScope.size.height - (stroke / 2.0F)
        val start = Offset(0.0F, y)
        val end = Offset(drawScope.size.width, y)
        drawScope.drawLine(Color.LightGray, start, end, stroke)
    }
}
