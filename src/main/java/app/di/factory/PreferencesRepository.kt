/*
 * Injectable AccountCache implementation holding an AnalyticsPreferences instance received through
 * its constructor.
 */
package app.di.factory

import app.prefs2.AnalyticsPreferences
import javax.inject.Inject
import login2.AccountCache

internal class PreferencesRepository @Inject constructor(
   private val sharedPreferences: AnalyticsPreferences
) : AccountCache {
   private val defaultValue: String = ""


}
