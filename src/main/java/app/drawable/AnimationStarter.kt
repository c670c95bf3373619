package app.drawable

import ui.graphics.DrawableActionArgs
import ui.target.LoopingTarget
import ui.target.StaticTarget
import ui.target.Target

internal class AnimationStarter : DrawableAction {
    private lateinit var host: DrawableHost
    private lateinit var target: Target
    var count = 0
        private set
    var isLooping = false
        private set

    override fun execute() {
        // Copied into a local so the checks below can smart-cast it, which a mutable property does
        // not allow.
        val target = target
        // The forward flag is false only for a reversed LoopingTarget; static targets always pass
        // true.
        val drawableActionArgs = DrawableActionArgs(
            host.drawable,
            target.drawable(),
            target.duration().toMillis(),
            count,
            target !is LoopingTarget || !target.isReversed(),
            isLooping
        )

        when (target) {
            is LoopingTarget -> host.invalidateDrawable(drawableActionArgs)
            is StaticTarget -> host.scheduleDrawable(drawableActionArgs)
        }
    }
}
