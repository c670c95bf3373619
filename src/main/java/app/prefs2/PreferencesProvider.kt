/*
 * Takes the cached preferences, passes them with the context to getOrMigrateEncryptedPreferences,
 * and returns whatever instance that call produces.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import app.extensions.getCachedPreferences
import app.extensions.getOrMigrateEncryptedPreferences

object PreferencesProvider {
    fun getPreferences(context: Context): SharedPreferences {
        var sp = getCachedPreferences()
        sp = getOrMigrateEncryptedPreferences(sp, context)
        return sp
    }
}
