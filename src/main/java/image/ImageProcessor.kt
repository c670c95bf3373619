/*
 * A named, suspendable step that transforms a bitmap according to TransformOptions.
 */
package image

import android.graphics.Bitmap
import transform.TransformOptions

interface ImageProcessor {
    suspend fun process(bitmap: Bitmap, criteria: TransformOptions): Bitmap
    fun getName(): String
}
