/*
 * Receives a delay mode, progress counts with an optional total, and a completion signal.
 */
package app.progress

interface ProgressListener {
    fun setState(delayMode: DelayMode)

    fun onProgress(progress: Int, total: Int?, indeterminate: Boolean)

    fun onComplete()
}
