/*
 * Four ARGB colours that ThemedSurface assigns to its dark and light schemes.
 */
package app.theme

import androidx.compose.ui.graphics.Color

val primaryColor = Color(0xFFBB86FC)
val secondaryColor = Color(0xFF6200EE)
val tertiaryColor = Color(0xFF3700B3)
val surfaceColor = Color(0xFF03DAC5)
