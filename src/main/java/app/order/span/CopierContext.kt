/*
 * Carries the primary color to each span copier during AnnotatedString conversion.
 */
package app.order.span

import androidx.compose.ui.graphics.Color

internal data class CopierContext(val primaryColor: Color)
