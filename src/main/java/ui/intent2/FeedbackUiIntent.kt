package ui.intent2

sealed class FeedbackUiIntent {
    object Init : FeedbackUiIntent()
    object Back : FeedbackUiIntent()
    data class SelectOptionUiIntent(val option: FeedbackOption) : FeedbackUiIntent()
    /**
     * Equality covers both the chosen option and the suggestion text.
     */
    data class SendSuggestionUiIntent(val option: FeedbackOption, val suggestion : String) : FeedbackUiIntent()
}
