package bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Draws a drawable resource (a map pin, a vector icon) into a bitmap of its own size.
 */
object BitmapProvider {
    fun getBitmap(@DrawableRes drawableRes: Int, context: Context): Bitmap {
        val drawable = requireNotNull(ContextCompat.getDrawable(context, drawableRes))
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
