/*
 * Sealed hierarchy holding one action, the data-free Init singleton.
 */
package ui.intent2

sealed class SplashIntent {
    object Init : SplashIntent()
}
