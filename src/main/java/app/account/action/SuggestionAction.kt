package app.account.action

import ui.intent2.FeedbackOption

/**
 * Set of actions that can happen to the suggestions.
 */
sealed class SuggestionAction {
    object DismissSuggestionAction : SuggestionAction()

    /**
     * Carries the chosen feedback option together with the error text.
     */
    data class SendErrorSuggestionAction(
        val option: FeedbackOption,
        val suggestionError: String
    ) : SuggestionAction()
}
