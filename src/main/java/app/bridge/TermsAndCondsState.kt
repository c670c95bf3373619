package app.bridge

import com.norvilio.reg.spid35app.domain.model.faqpolicyterms.Content

/**
 * What the terms screen shows: loading, the chosen terms/privacy/contact block, an error, or
 * nothing (offline or dismissed).
 */
sealed class TermsAndCondsState {
    object Idle : TermsAndCondsState()
    object Loading : TermsAndCondsState()
    object Dismissed : TermsAndCondsState()

    sealed class Resolved : TermsAndCondsState() {
        data class Success(val content: Content) : Resolved()
        object Error : Resolved()
    }
}
