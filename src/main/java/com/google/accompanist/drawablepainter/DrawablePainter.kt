/*
 * Wraps an Android Drawable as a Compose Painter that draws it at the size of each draw, pushing
 * alpha, color filter and layout direction straight onto the drawable. While remembered, a
 * Drawable.Callback turns invalidations into snapshot-state writes that onDraw reads, so each
 * invalidation redraws and refreshes intrinsicSize. onRemembered attaches the callback and starts
 * animation; onForgotten or onAbandoned stops it and detaches.
 */
package com.google.accompanist.drawablepainter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {

    private var invalidateCount by mutableStateOf(0)
    /**
     * Unspecified when either intrinsic dimension is negative, meaning the drawable has no fixed
     * size.
     */
    private var sizeState by mutableStateOf(drawable.intrinsicSize)
    override val intrinsicSize: Size
        get() = sizeState

    init {
        // Drawables without intrinsic size keep their bounds until the first draw sets them.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255, e.g. 0.5 gives 127.5, rounded to 128; coerceIn clamps anything
        // outside that range.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        // Returning true tells Compose the drawable applies alpha itself.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            }
        )
    }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            invalidateCount // reads the value so we can observe it changing.
            // Bounds follow the draw size each time, e.g. 100.4 by 50.6 becomes 100 by 51.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            // The finally restores the canvas even when draw throws.
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    private val callback: Drawable.Callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                invalidateCount++
                sizeState = drawable.intrinsicSize
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
                // The time is an uptime in milliseconds, as postAtTime expects, so scheduled
                // frames run on the main thread.
                mainHandler.postAtTime(what, time)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                mainHandler.removeCallbacks(what)
            }
        }
    }

    override fun onAbandoned() = onForgotten()

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Without a callback, later invalidations no longer reach this painter.
        drawable.callback = null
    }

    override fun onRemembered() {
        // Set before start so invalidations from the starting animation reach the painter.
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }
}
