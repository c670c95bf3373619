/*
 * Wraps an FAQ and policy terms response, possibly null, as an OrderState.
 */
package app.order.state

import faq.FaqPolicyTermsResponse

data class FaqPolicyTermsState(val faqPolicyTerms: FaqPolicyTermsResponse?) : OrderState()
