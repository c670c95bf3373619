/*
 * Holds the state of a FaqPolicyTermsResponse request; RequestResult groups loading, success with
 * the response, and an error whose key may be null.
 */
package app.state2

import faq.FaqPolicyTermsResponse

sealed class Request {
    object RequestIdle : Request()

    object RequestCancelled : Request()

    sealed class RequestResult : Request() {
        object RequestLoading : RequestResult()
        data class RequestSuccess(val response: FaqPolicyTermsResponse) : RequestResult()
        data class RequestError(val errKey: String?) : RequestResult()
    }
}
