package app.session.factory

import android.content.SharedPreferences
import analytics.SpidAnalyticsLogger
import app.prefs.PreferencesStore
import javax.inject.Inject

class AppPreferences @Inject constructor(
    sharedPreference: SharedPreferences,
    analyticsLogger: SpidAnalyticsLogger
) : PreferencesStore(sharedPreference, analyticsLogger) {
    
    /**
     * Exposes putString2 under the plain name. A null value is passed through as given.
     */
    fun putString(key: String, value: String?) {
        putString2(key, value)
    }
}
