/*
 * Lets implementers react to a drawable being scheduled, unscheduled or invalidated, and each
 * callback does nothing by default.
 */
package ui.target

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun scheduleDrawable(drawable: Drawable?) {}

    fun unscheduleDrawable(drawable: Drawable?) {}

    fun invalidateDrawable(drawable: Drawable?) {}
}
