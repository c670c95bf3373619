/*
 * Gson model that pairs a domain with its cookies and a first-time-in-checkout flag, which
 * defaults to true.
 */
package app.checkout.cookies

import com.google.gson.annotations.SerializedName

data class CheckoutCookies(
    @SerializedName("domain")
    val domain: String,
    @SerializedName("cookies")
    val cookies: List<Cookie>,
    @SerializedName("isFirstTimeInCheckout")
    var isFirstTimeInCheckout: Boolean = true
)
