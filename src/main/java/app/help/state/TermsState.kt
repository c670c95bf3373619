package app.help.state

sealed class TermsState {
    object TermsLoading : TermsState()
    /**
     * Shares its simple name with FrequentQuestionsState.ErrorUiState, so qualify it when both are
     * in scope.
     */
    data class ErrorUiState(val errorKey: String? = null) : TermsState()
    object TermsIdle : TermsState()
    object TermsHidden : TermsState()
    object TermsDeclined : TermsState()
    object TermsSubmitting : TermsState()
    object TermsEmpty : TermsState()
    data class PrivacyPoliciesUiState(val privacyPolicies: String) : TermsState()
    data class TermsAndConditionsUiState(
        val termsAndConditions: String,
        val termsAndConditionsDocument: String
    ) : TermsState()
}
