package notification

/**
 * Told when the user taps the action of a screen notification banner.
 */
interface ScreenNotificationCallback {
    fun onAction()
}
