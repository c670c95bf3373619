package app.ui.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import app.resources2.ColorResources

fun Modifier.shimmer(
    enabled: Boolean = false,
    travel: Int = 500,
    gradientWidth: Float = 270f,
    durationMillis: Int = 1_000
): Modifier {
    return if (enabled) {
        composed {
            val color = colorResource(id = ColorResources.light_gray)
            val colors = listOf(
                color.copy(alpha = 0.3f),
                color.copy(alpha = 0.5f),
                color.copy(alpha = 1.0f),
                color.copy(alpha = 0.5f),
                color.copy(alpha = 0.3f),
            )

            // Animating the offset from 0 to travel + durationMillis
            val transition = rememberInfiniteTransition(label = "")
            val offset by transition.animateFloat(
                initialValue = 0f,
                targetValue = (travel + durationMillis).toFloat(),
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = durationMillis,
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                ),
                label = "Shimmer loading animation"
            )

            background(
                brush = Brush.linearGradient(
                    colors = colors,
                    /**
                     * This is the central part of the shimmer implementation. The
                     * gradient starts at offset - travel and ends at offset, so it
                     * moves from the start to the end of the box as offset grows.
                     */
                    start = Offset(x = offset - travel, y = 0f),
                    /**
                     * gradientWidth sets the vertical extent of the gradient line.
                     */
                    end = Offset(x = offset, y = gradientWidth)
                )
            )
        }
    } else {
        this
    }
}
