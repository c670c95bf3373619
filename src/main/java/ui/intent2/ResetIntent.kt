/*
 * Sealed hierarchy whose only action is the data-free Init singleton.
 */
package ui.intent2

sealed class ResetIntent {
    object Init : ResetIntent()
}
