/*
 * A single Compose Spacer used as one bar of a loading placeholder: full width, the given height,
 * with a shimmer brush on a rounded rectangle.
 */
package com.norvilio.reg.spid35app.cart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppSpacing
import com.norvilio.reg.spid35app.style.uicomponent.compose.shimmerBrush

/** One full-width shimmering block of the cart's loading skeleton, [height] tall, padded above and below. */
@Composable
fun UpsellingDivider(height: Dp, topPadding: Dp = 0.dp, bottomPadding: Dp = 0.dp) {
    // Modifier order matters here. Padding comes before background, so the shimmer fills only the
    // height-tall area and the top and bottom padding stay transparent.
    Spacer(
        modifier = Modifier
            .padding(top = topPadding, bottom = bottomPadding)
            .fillMaxWidth()
            .height(height)
            .background(shimmerBrush(), RoundedCornerShape(AppSpacing.marginSize8()))
    )
}
