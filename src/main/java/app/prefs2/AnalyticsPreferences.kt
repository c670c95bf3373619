package app.prefs2

import android.content.SharedPreferences
import analytics.SpidAnalyticsLogger
import app.prefs.PreferencesStore
import javax.inject.Inject

/**
 * Adds nothing to PreferencesStore; it exists as a separate injectable type.
 */
class AnalyticsPreferences @Inject constructor(
    sharedPreference: SharedPreferences,
    analyticsLogger: SpidAnalyticsLogger
): PreferencesStore(
    sharedPreference,
    analyticsLogger
)
