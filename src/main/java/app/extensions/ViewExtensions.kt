package app.extensions

import android.view.View
import extensions.gone as goneView
import extensions.hide as hideView
import extensions.invisible as invisibleView
import extensions.visible as visibleView

/**
 * The view visibility extensions (extensions.ViewExtensions) for callers that pass the view.
 */
object ViewExtensions {
    fun visible(view: View) = view.visibleView()

    fun invisible(view: View) = view.invisibleView()

    fun gone(view: View) = view.goneView()

    fun hide(view: View) = view.hideView()
}
