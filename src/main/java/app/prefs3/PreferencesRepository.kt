/*
 * Injectable LocationRepository implementation that receives a PreferencesStore through its
 * constructor.
 */
package app.prefs3

import app.location.LocationRepository
import javax.inject.Inject
import ui.preferences.PreferencesStore

class PreferencesRepository @Inject constructor(
    private val sharedPreferences: PreferencesStore
): LocationRepository
