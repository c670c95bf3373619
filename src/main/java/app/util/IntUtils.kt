/*
 * Wraps an Int, and the companion getters re-read BuildInfo on every access.
 */
package app.util

@JvmInline
value class IntUtils(val value: Int) {
    companion object {
        val versionCode: Int get() = BuildInfo.versionCode
        val buildNumber: Int get() = BuildInfo.buildNumber
    }
}
