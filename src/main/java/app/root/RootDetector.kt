package app.root

import java.io.File
import logging.Logger as Logger2

/**
 * A RootChecker that treats the device as rooted when the Superuser app is
 * installed or when `which su` can be run from /system/xbin.
 */
class RootDetector : RootChecker {
    companion object {}
    /**
     * The file check short-circuits, so no process starts when Superuser.apk exists.
     */
    override fun isRooted() = hasSuperuserApk() || hasSuWhich()

    /**
     * Checks whether the Superuser app file exists.
     */
    private fun hasSuperuserApk() = File("/system/app/Superuser.apk").exists()

    /**
     * Tries to run [command]. If it exits with status zero, a suspected rooted
     * device is reported and true is returned; any exception gives false.
     */
    private fun execSucceeds(command: String) = try {
        // Only a zero exit status counts; output is never read.
        val process = Runtime.getRuntime().exec(command)
        val succeeded = try {
            process.waitFor() == 0
        } finally {
            process.destroy()
        }
        if (succeeded) Logger2.logger.d(java.lang.Exception("Suspected rooted device"))
        succeeded
    } catch (e: Exception) {
        // A missing binary gives false.
        false
    }

    /**
     * Uses [execSucceeds] to try running `which su` from /system/xbin.
     */
    private fun hasSuWhich() = execSucceeds("/system/xbin/which su")
}
