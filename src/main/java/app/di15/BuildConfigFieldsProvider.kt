package app.di15

import app.version.AppVersion

/**
 * Gives the screens the installed app's version.
 */
interface BuildConfigFieldsProvider {
    fun provideBuildConfigFields(): AppVersion
}
