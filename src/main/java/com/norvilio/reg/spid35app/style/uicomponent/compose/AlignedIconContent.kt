/*
 * Draws a drawable resource as an icon inside a box of the given width and height, tinted with a
 * single color.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

@Composable
internal fun AlignedIconContent(
    iconRes: Int,
    width: Dp,
    height: Dp,
    tint : Color
) {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = "",
        modifier = Modifier.width(width).height(height),
        tint = tint
    )
}
