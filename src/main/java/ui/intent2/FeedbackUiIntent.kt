/*
 * Closed set of feedback screen actions; SelectOption and SendSuggestion both carry a
 * FeedbackOption, and SendSuggestion also carries the typed text.
 */
package ui.intent2

sealed class FeedbackUiIntent {
    object Init : FeedbackUiIntent()
    object Back : FeedbackUiIntent()
    data class SelectOption(val option: FeedbackOption) : FeedbackUiIntent()
    data class SendSuggestion(val option: FeedbackOption, val suggestion : String) : FeedbackUiIntent()
}
