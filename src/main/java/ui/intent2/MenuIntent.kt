/*
 * Five data-free menu actions, each a singleton object compared by identity.
 */
package ui.intent2

sealed class MenuIntent {
    object Start : MenuIntent()
    object Pause : MenuIntent()
    object Close : MenuIntent()
    object Open : MenuIntent()
    object Finish : MenuIntent()
}
