/*
 * Routes the result's own drawable to the host, invalidating for success results and scheduling
 * for error results. Its factory builds a new runner for each host and result.
 */
package app.drawable

import app.drawable.DrawableAction.DrawableActionFactory
import coil.request.SuccessResult
import coil.request.ErrorResult
import coil.request.ImageResult

internal class DrawableActionRunner(
    private val host: DrawableHost,
    private val target: ImageResult
) : DrawableAction {

    override fun execute() {
        val target = target
        // An ImageResult that is neither SuccessResult nor ErrorResult does nothing.
        when (target) {
            is SuccessResult -> host.invalidateDrawable(target.drawable)
            is ErrorResult -> host.scheduleDrawable(target.drawable)
        }
    }

    /**
     * Because the constructor is internal, code outside the module reaches this factory through
     * DrawableActionFactory.factory.
     */
    class DrawableActionRunnerFactory internal constructor() : DrawableActionFactory {
        override fun create(
            host: DrawableHost,
            target: ImageResult
        ): DrawableAction {
            return DrawableActionRunner(host, target)
        }

        /**
         * Every instance compares equal and shares one hash code, since the factory holds no
         * state.
         */
        override fun equals(other: Any?): Boolean {
            return other is DrawableActionRunnerFactory
        }

        override fun hashCode(): Int {
            return DrawableActionRunnerFactory::class.java.hashCode()
        }
    }
}
