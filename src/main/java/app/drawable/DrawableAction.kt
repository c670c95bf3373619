/*
 * Defines an action run against a drawable host, plus a factory whose shared default instance
 * creates DrawableActionRunner.
 */
package app.drawable

import coil.request.ImageResult

interface DrawableAction {
    fun execute()

    fun interface DrawableActionFactory {
        fun create(
            host: DrawableHost,
            target: ImageResult
        ): DrawableAction

        companion object {
            @JvmField
            val factory: DrawableActionFactory = DrawableActionRunner.DrawableActionRunnerFactory()
        }
    }
}
