package app.extensions

import android.view.View
import android.view.animation.Animation

/**
 * Fades an alert card in or out with [animateAlpha]: a card faded in is made visible first, one
 * faded out is gone at the end.
 */
fun View.animateAlertAlpha(alpha: Float, listener: Animation.AnimationListener? = null) {
    if (alpha > 0f) {
        visibility = View.VISIBLE
    }
    animateAlpha(alpha, object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            listener?.onAnimationStart(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            if (alpha == 0f) {
                visibility = View.GONE
            }
            listener?.onAnimationEnd(animation)
        }

        override fun onAnimationRepeat(animation: Animation) {
            listener?.onAnimationRepeat(animation)
        }
    })
}

/** Sets an alert card's alpha at once, without animation: alpha 0 hides the card. */
fun View.changeAlertAlpha(alpha: Float) {
    this.alpha = alpha
    visibility = if (alpha == 0f) View.GONE else View.VISIBLE
}
