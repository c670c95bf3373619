package app.version

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Compares the installed version with a minimum version kept in Remote Config.
 */
interface VersionValidator {
    /**
     * True when the installed version code is below the one Remote Config holds under [key]; a
     * missing value asks for no update.
     */
    fun isHardVersionRequired(context: Context, remoteConfig: FirebaseRemoteConfig, key: String): Boolean
}
