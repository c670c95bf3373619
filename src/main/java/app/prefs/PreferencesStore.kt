/*
 * Wraps the injected SharedPreferences with typed getters and setters. Construction registers the
 * analytics preference listener, so every later write through this store or elsewhere reaches
 * analytics. Each setter opens its own editor and calls apply(), which commits in memory at once
 * and writes to disk in the background.
 */
package app.prefs

import analytics.SpidAnalyticsLogger as AnalyticsLogger
import android.content.SharedPreferences
import javax.inject.Inject

open class PreferencesStore @Inject constructor(
    private val preferences: SharedPreferences,
    analytics: AnalyticsLogger
) {

    init {
        preferences.registerOnSharedPreferenceChangeListener(analytics.preferenceListener)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    fun getString(key: String, defValue: String?): String? {
        return preferences.getString(key, defValue)
    }

    fun getStringSet(key: String, defValue: Set<String>): MutableSet<String> {
        // Falls back to a new empty set when the store yields null, so callers never get null.
        return preferences.getStringSet(key, defValue) ?: mutableSetOf()
    }

    fun putBoolean(key: String, value: Boolean) {
        this.preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Open so that subclasses can override it. A null value removes the key, as SharedPreferences
     * defines for putString.
     */
    open fun putString(key: String, value: String?) {
        this.preferences.edit().putString(key, value).apply()
    }

    fun putStringSet(key: String, values: Set<String>) {
        this.preferences.edit().putStringSet(key, values).apply()
    }

    fun remove(key: String) {
        this.preferences.edit().remove(key).apply()
    }
}
