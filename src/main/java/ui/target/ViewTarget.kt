/*
 * Pairs the drawable callbacks with a getter for a view of type T, which may be nullable.
 */
package ui.target

import android.view.View

interface ViewTarget<out T : View?> : DrawableCallback {
    fun getView(): T
}
