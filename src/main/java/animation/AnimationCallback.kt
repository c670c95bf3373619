package animation

/**
 * Told when a loading animation has played to its end.
 */
interface AnimationCallback {
    fun onAnimationFinished()
}
