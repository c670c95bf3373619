package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.ui.graphics.q1_2
import f0.g_2
import f0.l_2
import h0.f_2

internal object DrawBehindUnderline : (f_2) -> Unit {
    override fun invoke(drawScope: f_2) {
        // A line one density unit thick, drawn along the bottom edge.
        val stroke = (1.0F * drawScope.density)
        // Moving up half the stroke keeps the whole line inside the edge; density 2 gives stroke
        // 2, moved up 1.
        val y = l_2.g(drawScope.b()) - (stroke / 2.0F)
        val start = g_2.a(0.0F, y)
        val end = g_2.a(l_2.i(drawScope.b()), y)
        f_2.i1(drawScope, q1_2.b.e(), start, end, stroke)
    }
}
