package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The loading animation of a screen: [play] starts it, [replay] plays it again from the start,
 * and the [AnimationCallback] hears each time it ends.
 */
class LoadingAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LottieAnimationView(context, attrs) {

    private var callback: AnimationCallback? = null

    init {
        addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                callback?.onAnimationFinished()
            }
        })
    }

    fun play() = playAnimation()

    fun replay() {
        progress = 0f
        playAnimation()
    }

    fun setCallback(callback: AnimationCallback) {
        this.callback = callback
    }
}
