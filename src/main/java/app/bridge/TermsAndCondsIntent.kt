package app.bridge

/**
 * Intents of the terms screen: load the block of the given type ("terms", "privacy", other =
 * contact conditions), or close.
 */
sealed class TermsAndCondsIntent {
    data class LoadTerms(val termsType: String) : TermsAndCondsIntent()
    object Dismiss : TermsAndCondsIntent()
}
