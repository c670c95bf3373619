/*
 * A drawable callback that also exposes the drawable that actions fade from.
 */
package app.drawable

import android.graphics.drawable.Drawable
import ui.target.DrawableCallback

interface DrawableHost : DrawableCallback {
    val drawable: Drawable
}
