package app.help.state

sealed class TermsState {
    object TermsLoading : TermsState()
    /**
     * Shares its simple name with FrequentQuestionsState.TermsError, so qualify it when both are
     * in scope.
     */
    data class TermsError(val errorKey: String? = null) : TermsState()
    object TermsIdle : TermsState()
    object TermsHidden : TermsState()
    object TermsDeclined : TermsState()
    object TermsSubmitting : TermsState()
    object TermsEmpty : TermsState()
    data class PrivacyContent(val privacyPolicies: String) : TermsState()
    data class TermsContent(
        val termsAndConditions: String,
        val termsAndConditionsDocument: String
    ) : TermsState()
}
