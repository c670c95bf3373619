package app.extensions

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

private const val ANIMATION_DURATION = 250L

/**
 * Fades the view from its current alpha to [alpha]; the view keeps [alpha] afterwards. [listener]
 * hears the animation's start, repeat and end.
 */
fun View.animateAlpha(alpha: Float, listener: Animation.AnimationListener? = null) {
    val from = this.alpha
    this.alpha = 1f
    val animation = AlphaAnimation(from, alpha)
    animation.duration = ANIMATION_DURATION
    animation.setAnimationListener(Settle(this, listener) { it.alpha = alpha })
    startAnimation(animation)
}

/**
 * Scales the view about its centre from its current scale to [scale]; the view keeps [scale]
 * afterwards.
 */
fun View.scaleTo(scale: Float, listener: Animation.AnimationListener? = null) {
    val fromX = scaleX
    val fromY = scaleY
    scaleX = 1f
    scaleY = 1f
    val animation = ScaleAnimation(
        fromX, scale, fromY, scale,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    animation.duration = ANIMATION_DURATION
    animation.setAnimationListener(Settle(this, listener) {
        it.scaleX = scale
        it.scaleY = scale
    })
    startAnimation(animation)
}

/**
 * Ends a running [animateAlpha] or [scaleTo] and gives the view back its full alpha and size, as a
 * recycled row's views need for the next product they show (the binds only set visibility).
 */
fun View.clearFades() {
    clearAnimation()
    alpha = 1f
    scaleX = 1f
    scaleY = 1f
}

/** Applies the end value to the view's own properties once the animation ends. */
private class Settle(
    private val view: View,
    private val listener: Animation.AnimationListener?,
    private val apply: (View) -> Unit
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        listener?.onAnimationStart(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {
        listener?.onAnimationRepeat(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        view.clearAnimation()
        apply(view)
        listener?.onAnimationEnd(animation)
    }
}
