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
     * Exposes the store's putString under the same name. A null value is passed through as given.
     */
    override fun putString(key: String, value: String?) {
        super.putString(key, value)
    }
}
