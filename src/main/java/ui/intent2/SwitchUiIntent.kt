/*
 * Switch actions; Toggle carries the enabled flag and, as a plain class, compares by identity.
 */
package ui.intent2

sealed class SwitchUiIntent {
    object Reset : SwitchUiIntent()
    object Stop : SwitchUiIntent()
    object Idle : SwitchUiIntent()
    class Toggle(val enabled: Boolean) : SwitchUiIntent()
}
