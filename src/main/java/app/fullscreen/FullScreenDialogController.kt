package app.fullscreen

interface FullScreenDialogController {
    fun onDialogButtonPressed()
    /**
     * With these defaults, implementers need only onDialogButtonPressed(). The listener calls are
     * no-ops unless overridden.
     */
    fun isShowing(): Boolean = false
    fun addListener(fullScreenDialog: NoInternetDialogFragment) = Unit
    fun removeListener(fullScreenDialog: NoInternetDialogFragment) = Unit
}
