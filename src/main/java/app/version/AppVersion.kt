/*
 * Holds an app version name, readable from outside, and a private version code.
 */
package app.version

class AppVersion(
    val versionName: String,
    private val versionCode: Int
)
