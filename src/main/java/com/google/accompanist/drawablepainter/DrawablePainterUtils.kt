package com.google.accompanist.drawablepainter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

/**
 * Size.Unspecified stands for "no intrinsic size" when either dimension is negative.
 */
internal val Drawable.intrinsicSize: Size
    get() = when {
        // Only return if both intrinsic sizes are >= 0
        intrinsicWidth >= 0 && intrinsicHeight >= 0 -> Size(
            intrinsicWidth.toFloat(),
            intrinsicHeight.toFloat()
        )
        // Otherwise we'll just return unspecified
        else -> Size.Unspecified
    }

/**
 * Created on first use without locking. Its Handler always targets the main looper, whatever
 * thread asks for it.
 */
internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
