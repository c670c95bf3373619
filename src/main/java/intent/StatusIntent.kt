package intent

/**
 * The verification status a screen reports to StatusViewModel.
 */
sealed class StatusIntent {
    object Verified : StatusIntent()
    object Pending : StatusIntent()
}
