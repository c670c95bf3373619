/*
 * A text span that switches the paint between fill and stroke drawing from a Compose DrawStyle.
 * For a Stroke it copies width, miter, join, cap and path effect into the Android paint, using two
 * private mappers for cap and join. Fill changes only the paint style, so stroke settings already
 * on the paint are left as they were.
 */
package app.ui.textstyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Applies the given draw [style] (fill or stroke) to the character range this span covers.
 */
internal class StrokeTextStyle(
    private val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {

    /**
     * A null paint is ignored.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.apply {
            // The label selects the span's DrawStyle, while the bare style inside apply refers to
            // the paint's field. Any DrawStyle that is neither Fill nor Stroke leaves the paint
            // untouched.
            when (val drawStyle = this@StrokeTextStyle.style) {
                Fill -> {
                    this.style = Paint.Style.FILL
                }
                is Stroke -> {
                    this.style = Paint.Style.STROKE
                    strokeWidth = drawStyle.width
                    strokeMiter = drawStyle.miter
                    strokeJoin = drawStyle.join.toStrokeJoin()
                    strokeCap = drawStyle.cap.toStrokeCap()
                    // A Stroke without a path effect sets null, which removes any effect already
                    // on the paint.
                    pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }

    /**
     * StrokeCap is not an enum, so the else branch is required and falls back to BUTT.
     */
    private fun StrokeCap.toStrokeCap():
            Paint.Cap = when (this) {
        StrokeCap.Butt -> Paint.Cap.BUTT
        StrokeCap.Round -> Paint.Cap.ROUND
        StrokeCap.Square -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }

    /**
     * As with caps, any unmatched join falls back to MITER.
     */
    private fun StrokeJoin.toStrokeJoin():
            Paint.Join = when (this) {
        StrokeJoin.Miter -> Paint.Join.MITER
        StrokeJoin.Round -> Paint.Join.ROUND
        StrokeJoin.Bevel -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }
}
