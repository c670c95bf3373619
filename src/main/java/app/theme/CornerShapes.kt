/*
 * Material shape set used by renderSurface. Small and medium shapes get 4dp rounded corners, and
 * large shapes get square corners.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val cornerShapes = Shapes(
        small = RoundedCornerShape(size = 4.dp),
        medium = RoundedCornerShape(size = 4.dp),
        large = RoundedCornerShape(size = 0.dp)
)
