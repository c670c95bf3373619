/*
 * Serves two boolean flags from preferences: the first reads the stored flag, while the second
 * calls setFlag and then reports true.
 */
package app.flags

import app.flags2.BooleanGateway
import app.prefs2.AnalyticsPreferences as SharedPrefs
import app.result4.SpidResult
import javax.inject.Inject

class PrefsFlagRepository @Inject constructor(
    private val prefs: SharedPrefs
) : BooleanGateway {
    override suspend fun fetchFirstFlag(): SpidResult<Boolean> {
        return SpidResult(prefs.getFlag())
    }

    override suspend fun fetchSecondFlag(): SpidResult<Boolean> {
        prefs.setFlag()
        return SpidResult(true)
    }
}
