/*
 * Builds a shimmer gradient brush whose end point slides diagonally from (0, 0) to (1000, 1000)
 * every second and then restarts, so the dark-light-dark band sweeps across whatever it paints.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.ui.geometry.Offset

@Composable
fun shimmerBrush(): Brush {
    val shimmerColors = listOf(
        Color.Black.copy(alpha = 0.9f),
        Color.Black.copy(alpha = 0.3f),
        Color.Black.copy(alpha = 0.9f)
    )

    val transition = rememberInfiniteTransition()
    // Runs linearly from 0 to 1000 over 1000 ms; infiniteRepeatable restarts by default, so the
    // value jumps back to 0 instead of reversing.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing)
        )
    )

    // Reading the value here recomposes the caller each frame with a new brush; at 500 ms the
    // gradient runs from (200, 200) to (500, 500).
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(200f, 200f),
        end = Offset(x = translateAnim.value, y = translateAnim.value)
    )
}
