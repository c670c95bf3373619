/*
 * Builds a CrossfadeDrawable that fades from the host's current drawable to the result's drawable
 * and hands it to the host. A success result invalidates the host with it and an error result
 * schedules it.
 */
package app.drawable

import coil.drawable.CrossfadeDrawable
import coil.request.SuccessResult
import coil.request.ErrorResult
import coil.request.ImageResult

internal class AnimationStarter : DrawableAction {
    private lateinit var host: DrawableHost
    private lateinit var target: ImageResult
    /**
     * The count and isLooping values go straight into the CrossfadeDrawable and can only be
     * changed inside this class.
     */
    var count = 0
        private set
    var isLooping = false
        private set

    override fun execute() {
        val target = target
        // The fade-start flag is false only for a SuccessResult whose placeholder was cached;
        // errors always pass true.
        val drawableActionArgs = CrossfadeDrawable(
            host.drawable,
            target.drawable,
            target.request.scale,
            count,
            target !is SuccessResult || !target.isPlaceholderCached,
            isLooping
        )

        when (target) {
            is SuccessResult -> host.invalidateDrawable(drawableActionArgs)
            is ErrorResult -> host.scheduleDrawable(drawableActionArgs)
        }
    }
}
