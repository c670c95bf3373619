/*
 * Lays out an icon, a gap and a label of up to two lines as Row content. The icon is sized by
 * iconSize, and the label uses body text size and the theme label color.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.b_2
import androidx.compose.ui.h_2
import androidx.compose.ui.graphics.Color
import s0.e_2

internal class HeightAlignedIconRow(
    private val iconId: Int,
    private val flags: Int,
    private val tint: Long,
    private val label: String,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The scope is brought in because the align modifier is only available inside RowScope,
        // where it sets the icon's vertical placement within the row.
        with(scope) {
            // As in AlignVerticallyBoxContent, the packed Long tint is rebuilt into a Color
            // through its unsigned value.
            Icon(
                e_2.d(iconId),
                "iconCard",
                x0_2.n(h_2.a_5, iconSize()).align(b_2.a.i()),
                Color(tint.toULong()),
            )
        }
        Spacers.RowGap()
        // A label longer than two lines is limited to two, so the row's height stays bounded.
        ComposeWidgets.StyledText(
            text = label,
            fontSize = bodyTextSize(),
            color = ThemeColorsKt.labelTextColor(),
            maxLines = 2,
        )
    }
}
