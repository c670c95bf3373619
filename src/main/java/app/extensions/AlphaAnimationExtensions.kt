package app.extensions

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

private const val ALPHA_ANIMATION_DURATION = 250L

/**
 * Fades the view from its current alpha to [to]; the view keeps [to] once the animation ends, and
 * [animationListener] hears the animation's start and end.
 */
fun View.animateAlpha(to: Float, animationListener: Animation.AnimationListener? = null) {
    val from = alpha
    // AlphaAnimation multiplies with the view's own alpha, so the view runs at 1 while it plays.
    alpha = 1f
    startAnimation(AlphaAnimation(from, to).apply {
        duration = ALPHA_ANIMATION_DURATION
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                animationListener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animation) {
                alpha = to
                animationListener?.onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animation) {
                animationListener?.onAnimationRepeat(animation)
            }
        })
    })
}

/**
 * Fades an alert card in or out: a card faded in is made visible first, one faded out is gone at
 * the end.
 */
fun View.animateAlertAlpha(to: Float, animationListener: Animation.AnimationListener? = null) {
    if (to > 0f) {
        visibility = View.VISIBLE
    }
    animateAlpha(to, object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            animationListener?.onAnimationStart(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            if (to == 0f) {
                visibility = View.GONE
            }
            animationListener?.onAnimationEnd(animation)
        }

        override fun onAnimationRepeat(animation: Animation) {
            animationListener?.onAnimationRepeat(animation)
        }
    })
}

/** Sets an alert card's alpha at once, without animation: alpha 0 hides the card. */
fun View.changeAlertAlpha(to: Float) {
    alpha = to
    visibility = if (to == 0f) View.GONE else View.VISIBLE
}
