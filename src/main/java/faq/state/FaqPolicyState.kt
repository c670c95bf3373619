/*
 * Models FAQ/policy/terms loading as Idle, or Resolved into Success with the response or Error
 * with an optional key.
 */
package faq.state

import faq.FaqPolicyTermsResponse

/**
 * Load state of the FAQ/policy/terms content.
 */
sealed class FaqPolicyState {
    object Idle : FaqPolicyState()
    sealed class Resolved : FaqPolicyState() {
        data class Success(val faqPolicyTermsResponse: FaqPolicyTermsResponse) : Resolved()
        data class Error(private val errKey: String?) : Resolved()
    }
}
