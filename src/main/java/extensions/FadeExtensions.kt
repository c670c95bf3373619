package extensions

import android.view.View
import android.view.animation.Animation
import app.extensions.animateAlertAlpha

/**
 * Fades a row's alert card to [alpha] (shown before a fade in, gone after a fade out); [undoChanges]
 * hears when the fade ends.
 */
fun View.fadeTo(alpha: Float, undoChanges: Animation.AnimationListener? = null) =
    animateAlertAlpha(alpha, undoChanges)
