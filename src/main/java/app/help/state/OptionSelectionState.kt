/*
 * Sealed states for choosing a FeedbackOption. Only OptionSelected carries a value, the chosen
 * option, while loading, error, enablement, visibility and reset are plain objects.
 */
package app.help.state

import ui.intent2.FeedbackOption

sealed class OptionSelectionState {
    object OptionLoading : OptionSelectionState()
    object OptionNone : OptionSelectionState()
    /**
     * Two OptionSelected values are equal exactly when their options are equal under
     * FeedbackOption's own equals.
     */
    data class OptionSelected(val option: FeedbackOption) : OptionSelectionState()
    object OptionError : OptionSelectionState()
    object OptionEnabled : OptionSelectionState()
    object OptionDisabled : OptionSelectionState()
    object OptionHidden : OptionSelectionState()
    object OptionReset : OptionSelectionState()
}
