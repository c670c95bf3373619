package app.drawable

import ui.target.Target

interface DrawableAction {
    fun execute()

    fun interface DrawableActionFactory {
        fun create(
            host: DrawableHost,
            target: Target
        ): DrawableAction

        companion object {
            @JvmField
            val factory: DrawableActionFactory = DrawableActionRunner.DrawableActionRunnerFactory()
        }
    }
}
