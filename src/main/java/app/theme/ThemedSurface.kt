/*
 * Wraps composable content in MaterialTheme with this package's colours, typography and corner
 * shapes, choosing a dark or light scheme. The flag defaults to the system dark-mode setting, so
 * callers pass it only to force one scheme.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

// COLOR SCHEMES
private val darkColors = darkColors(
        primary = primaryColor,
        primaryVariant = tertiaryColor,
        secondary = surfaceColor
)
/**
 * Light mode uses secondaryColor as primary. Both schemes share tertiaryColor as primaryVariant
 * and surfaceColor as secondary.
 */
private val lightColors = lightColors(
        primary = secondaryColor,
        primaryVariant = tertiaryColor,
        secondary = surfaceColor
)

@Composable
fun renderSurface(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit
) {
    MaterialTheme(
            colors = when (darkTheme) {
                true -> darkColors
                false -> lightColors
            },
            typography = typography,
            shapes = cornerShapes,
            content = content
    )
}
