/*
 * Four data-free profile actions for loading, retrying, refreshing and dismissing.
 */
package ui.intent2

sealed class ProfileIntent {
    object Load : ProfileIntent()
    object Retry : ProfileIntent()
    object Refresh : ProfileIntent()
    object Dismiss : ProfileIntent()
}
