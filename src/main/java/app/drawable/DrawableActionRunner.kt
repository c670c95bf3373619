package app.drawable

import app.drawable.DrawableAction.DrawableActionFactory
import ui.target.LoopingTarget
import ui.target.StaticTarget
import ui.target.Target

internal class DrawableActionRunner(
    private val host: DrawableHost,
    private val target: Target
) : DrawableAction {

    override fun execute() {
        // Copied into a local so the `when` branches can smart-cast it.
        val target = target
        // A Target that is neither LoopingTarget nor StaticTarget does nothing.
        when (target) {
            is LoopingTarget -> host.invalidateDrawable(target.drawable())
            is StaticTarget -> host.scheduleDrawable(target.drawable())
        }
    }

    class DrawableActionRunnerFactory internal constructor() : DrawableActionFactory {
        override fun create(
            host: DrawableHost,
            target: Target
        ): DrawableAction {
            return DrawableActionRunner(host, target)
        }

        /**
         * Every instance is interchangeable: equality depends on type only, and hashCode matches
         * so equal instances hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return other is DrawableActionRunnerFactory
        }

        override fun hashCode(): Int {
            return DrawableActionRunnerFactory::class.java.hashCode()
        }
    }
}
