package app.prefs2

import android.content.SharedPreferences
import analytics.SpidAnalyticsLogger
import app.prefs.PreferencesStore
import javax.inject.Inject

/**
 * PreferencesStore with the app's first-run flag.
 */
class AnalyticsPreferences @Inject constructor(
    sharedPreference: SharedPreferences,
    analyticsLogger: SpidAnalyticsLogger
): PreferencesStore(
    sharedPreference,
    analyticsLogger
) {

    /** True until [setFlag] has recorded that the app ran once. */
    fun getFlag(): Boolean = getBoolean(FIRST_TIME_KEY, true)

    fun setFlag() = putBoolean(FIRST_TIME_KEY, false)

    private companion object {
        const val FIRST_TIME_KEY = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.isAppFirstTime"
    }
}
