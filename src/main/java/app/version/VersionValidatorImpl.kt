/*
 * Decides whether the installed build is older than the minimum version code in Remote Config,
 * reading both values on each call.
 */
package app.version

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class VersionValidatorImpl : VersionValidator {

    override fun isHardVersionRequired(context: Context, remoteConfig: FirebaseRemoteConfig, key: String): Boolean {
        val minimumVersionCode = remoteConfig.getLong(key)
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // The comparison is strict: an installed 41 against a minimum of 42 gives true, and 42
        // against 42 gives false.
        return PackageInfoCompat.getLongVersionCode(packageInfo) < minimumVersionCode
    }
}
