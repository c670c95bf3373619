/*
 * Rewrites staging host segments in a URL when non-production checks are on and the stored
 * environment names a target other than DEV. The caller passes the preferences key that holds the
 * environment. Otherwise the URL comes back unchanged.
 */
package app.config2

import android.content.Context
import app.config.SpidEnvironment
import app.extensions.getCachedPreferences
import app.extensions.getOrMigrateEncryptedPreferences
import javax.inject.Inject

class UrlResolver  @Inject constructor() {

    fun  adjustStagingUrl(context: Context, sharedPrefKey: String, url: String): String {
        val useChecks = SpidEnvironment.CHECKS.isNonProd()
        var modifiedUrl = url

        if (useChecks) {
            // Preferences are read only when checks apply, so builds without checks never touch
            // this storage.
            val sharedPreferences = getOrMigrateEncryptedPreferences(getCachedPreferences(), context)
            // A missing key or a null value both become an empty string, which leaves the URL as
            // it is.
            val currentEnvironment = sharedPreferences.getString(sharedPrefKey, "") ?: ""

           // A stored environment other than DEV switches staging hosts to their non-staging form
           if (currentEnvironment != "" && currentEnvironment != "DEV"){
                // For example, a host "api-stg.shopco" becomes "api.shopco". Every occurrence is
                // replaced, and URLs without the segment pass through untouched.
                modifiedUrl = modifiedUrl.replace("-stg.shopco", ".shopco")
            }
        }

        return modifiedUrl
    }
}
