package app.root

/**
 * Tells whether the device is rooted.
 */
interface RootChecker {
    fun isRooted(): Boolean
}
