/*
 * Draws an icon by resource id with no content description, sized by the width and height given at
 * construction, as BoxScope content.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.h_2
import s0.e_2

internal class AlignVerticallyIconContent(
    private val width: Float,
    private val height: Float,
    private val iconId: Int,
    private val flags: Int,
    private val tinted: Boolean,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The tint is one of two fixed color constants, chosen by the tinted flag, so callers
        // cannot pass an arbitrary color as AlignVerticallyBoxContent allows. A null description
        // marks the icon as decorative to accessibility services.
        Icon(
            e_2.d(iconId),
            null,
            x0_2.o(h_2.a_5, width, height),
            if (tinted) {
                q1_2.b.i()
            } else {
                q1_2.b.h()
            },
        )
    }
}
