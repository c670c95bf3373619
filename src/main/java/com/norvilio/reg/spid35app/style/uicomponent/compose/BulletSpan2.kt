/*
 * Draws a filled circular bullet in a paragraph's leading margin and indents every line of the
 * paragraph by the bullet's diameter plus a gap. The text layout calls getLeadingMargin to reserve
 * space, then calls drawLeadingMargin for each line. The bullet is drawn only on the line where
 * the span starts, using the caller's Paint, whose style and colour are put back afterwards.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletSpan2(
    private val radius: Int = STANDARD_BULLET_RADIUS,
    private val gapWidth: Int = STANDARD_GAP_WIDTH,
    private val color: Int = 0
    ) : LeadingMarginSpan {
    private var circlePath: Path? = null

    override fun getLeadingMargin(first: Boolean): Int {
        // With the defaults this is 2 * 4 + 2 = 10 pixels, on the first line and on every wrapped
        // line.
        return 2 * radius + gapWidth
    }

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int,
        first: Boolean, layout: Layout?) {
        val text = text as Spanned
        // Later lines of the paragraph do not start at the span start, so they keep the indent but
        // get no bullet.
        if (text.getSpanStart(this) == start) {
            val style = p.style
            // The Paint is shared with the text drawing, so its style and colour are saved here
            // and restored at the end.
            val oldColor = p.color

            p.style = Paint.Style.FILL
            // A colour of 0 means the bullet uses the Paint's current colour.
            if (color != 0) {
                p.color = color
            }
            val yPosition: Float
            if (layout != null) {
                val line = layout.getLineForOffset(start)
                val baseLine = layout.getLineBaseline(line)
                // The bullet's centre sits two radii above the baseline of the span's first line,
                // so a baseline of 40 with radius 4 puts the centre at y = 32.
                yPosition = (baseLine - radius * 2).toFloat()
            } else {
                yPosition = ((top + bottom) / 2f)
            }

            // dir is 1 or -1, so the centre is one radius inward from the margin edge x, whichever
            // way the text runs.
            val xPosition = (x + dir * radius).toFloat()

            if (c.isHardwareAccelerated) {
                // The path is built once around the origin and reused, and translate moves it into
                // place.
                if (circlePath == null) {
                    circlePath = Path()
                    circlePath!!.addCircle(0.0f, 0.0f, radius.toFloat(), Path.Direction.CW)
                }

                c.save()
                c.translate(xPosition, yPosition)
                c.drawPath(circlePath!!, p)
                c.restore()
            } else {
                c.drawCircle(xPosition, yPosition, radius.toFloat(), p)
            }

            p.style = style

            p.color = oldColor
        }
    }
    companion object {
        private const val STANDARD_BULLET_RADIUS = 4
        private const val STANDARD_GAP_WIDTH = 2
    }

}
