/*
 * A text span that paints its characters with a shader from a Compose ShaderBrush and sets an
 * alpha on the paint. The shader comes from a Compose derived state that depends on the color
 * property. Setting color therefore changes what the next updateDrawState applies.
 */
package app.ui.textstyle

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.geometry.Size
import kotlin.math.roundToInt

/**
 * Applies a [Shader] created by [brush] to the character range this span covers.
 */
internal class ShaderTextStyle(
    val brush: ShaderBrush,
    private val size: Float
) : CharacterStyle(), UpdateAppearance {

    /**
     * Starts as Size.Unspecified, so no shader is drawn until a real size is assigned.
     */
    private val colorState: MutableState<Size> = mutableStateOf(Size.Unspecified)

    var color: Size
        get() = colorState.value
        set(value) { colorState.value = value }

    /**
     * The derived state caches the last shader and rebuilds it only when colorState changes, not
     * on every draw pass.
     */
    private val shaderState: State<Shader?> = derivedStateOf(ShaderProvider())

    private inner class ShaderProvider: () -> Shader? {
        override fun invoke(): Shader? {
            // Unspecified is tested before isEmpty, so isEmpty only sees a known size. A zero
            // width or height also yields null.
            return if (color != Size.Unspecified && !color.isEmpty()) {
                brush.createShader(color)
            } else {
                null
            }
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.apply {
            // The span's alpha, 0 to 1, as the paint's 0 to 255; NaN leaves the paint's alpha.
            if (!size.isNaN()) alpha = (size.coerceIn(0f, 1f) * 255).roundToInt()
            // A null shader clears any shader already on the paint.
            shader = shaderState.value
        }
    }
}
