package app.checkout.state

import com.norvilio.reg.spid35app.domain.model.checkout.RefreshCookiesResponse

/**
 * The session cookies came back refreshed for the web checkout.
 */
data class CookiesRefreshed(val refreshCookies: RefreshCookiesResponse) : CheckoutState()
