package app.fullscreen

interface FullScreenDialogController {
    fun show()
    /**
     * With these defaults, implementers need only show(). The listener calls are no-ops unless
     * overridden.
     */
    fun isShowing(): Boolean = false
    fun addListener(fullScreenDialog: NoInternetDialogFragment) = Unit
    fun removeListener(fullScreenDialog: NoInternetDialogFragment) = Unit
}
