/*
 * Serializes an SslData to JSON and stores it under the caller's key in the preferences returned
 * by getOrMigrateEncryptedPreferences.
 */
package app.ssl

import android.content.Context
import app.extensions.getCachedPreferences
import app.extensions.getOrMigrateEncryptedPreferences
import app.json.JsonUtils
import com.norvilio.reg.spid35app.network.SslData
import javax.inject.Inject

class SslDataStore @Inject constructor(private val context: Context) {
    fun saveSslData(sharedPrefKey: String, sslData: SslData) {
        getOrMigrateEncryptedPreferences(
            getCachedPreferences(),
            context
        ).edit()
            .putString(sharedPrefKey, JsonUtils.toJson(sslData))
            .apply()
    }
}
