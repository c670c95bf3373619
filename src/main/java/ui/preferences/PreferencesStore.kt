/*
 * Injectable subclass that passes SharedPreferences and the analytics logger unchanged to
 * app.prefs.PreferencesStore, adding nothing.
 */
package ui.preferences

import android.content.SharedPreferences

import analytics.SpidAnalyticsLogger

import javax.inject.Inject

class PreferencesStore @Inject constructor(
    sharedPreference : SharedPreferences,
    analyticsLogger: SpidAnalyticsLogger
) : app.prefs.PreferencesStore(sharedPreference, analyticsLogger)
