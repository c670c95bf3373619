/*
 * Draws one icon, looked up by its resource id, as BoxScope content, sized from the width and
 * height given at construction.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.h_2
import androidx.compose.ui.graphics.Color
import s0.e_2

internal class AlignVerticallyBoxContent(
    private val width: Float,
    private val height: Float,
    private val iconId: Int,
    private val flags: Int,
    private val tint: Long,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The tint arrives as a packed Long and is turned back into a Compose Color through its
        // unsigned value. The empty content description is passed as is.
        Icon(
            e_2.d(iconId),
            "",
            x0_2.i(x0_2.r(h_2.a_5, width), height),
            Color(tint.toULong()),
        )
    }
}
