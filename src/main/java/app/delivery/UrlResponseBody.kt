/*
 * Holds a status code, a URL and the success and rejection callback URLs.
 */
package app.delivery

data class UrlResponseBody(
    val status: Int,
    val url: String,
    val successCallBackUrl: String,
    val rejectedCallBackUrl: String
)
