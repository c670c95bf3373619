/*
 * Draws an image clipped to a rounded rectangle that covers the whole view. Each onDraw rebuilds
 * the clip path from the current width and height, clips the canvas, and then lets
 * AppCompatImageView draw inside that clip.
 */
package com.norvilio.reg.spid35app.style.uicomponent.roundcornerimageview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

class RoundCornersImageView : androidx.appcompat.widget.AppCompatImageView {

    private var clipPath: Path? = null
    private var bounds: RectF? = null
    /**
     * Fixed radius in canvas pixels, used for both x and y. For example, a 100 by 100 view keeps a
     * 16 pixel straight edge on each side.
     */
    private val cornerRadius = 42F

    constructor(context: Context) : super(context) {
        initPath()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPath()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPath()
    }

    private fun initPath() {
        clipPath = Path()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Rebuilt on every draw so a resized view clips to its new size. The path is reset before
        // adding the shape so shapes do not pile up.
        bounds = RectF(0F, 0F, width.toFloat(), height.toFloat())
        clipPath?.reset()
        clipPath?.addRoundRect(bounds!!, cornerRadius, cornerRadius, Path.Direction.CW)
        if (clipPath != null) {
            canvas.clipPath(clipPath as Path)
        }
        super.onDraw(canvas)
    }
}
