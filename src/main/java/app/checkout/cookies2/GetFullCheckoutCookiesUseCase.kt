/*
 * Assembles the full checkout cookie set. It resolves the domain, rejects a null or blank checkout
 * id with a logged failure result, then gathers segment, seller and auth cookies into one
 * CheckoutCookies. When checkFirstTimeInCheckout is true, which is the default, it also marks
 * checkout as opened, and it does so only on the success path.
 */
package app.checkout.cookies2

import app.checkout.cookies.CheckoutCookies
import app.checkout.cookies.Cookie
import app.checkout.cookies.GetCookiesUseCase
import app.checkout.cookies.GetSegmentIdUseCase
import app.inject.session.GetSellerUseCase
import logging.Logger as Logger2
import app.result4.SpidResult as UseCaseResult
import javax.inject.Inject

/**
 *
 * Busca os cookies do checkout e seta a flag de checkout ja aberto
 *
 */
class GetFullCheckoutCookiesUseCase @Inject constructor(
    private val getAuthCookiesUseCase: GetCookiesUseCase,
    private val getSegmentIdUseCase: GetSegmentIdUseCase,
    private val setFlagCheckoutAlreadyOpenedUseCase: SetFlagCheckoutAlreadyOpenedUseCase,
    private val getCheckOutDomainCookiesUseCase: GetCheckOutDomainCookiesUseCase,
    private val getSellerUseCase: GetSellerUseCase,
) {
    /**
     * Busca a versao completa dos cookies
     */
    suspend fun getCheckoutCookies(
        checkoutUrlAfterEncode: String?,
        checkFirstTimeInCheckout: Boolean = true
    ): UseCaseResult<CheckoutCookies> {

        // The domain is fetched before the blank check, so the repository is read even when the
        // call then fails.
        val domain = getCheckOutDomainCookiesUseCase.getCheckOutDomainCookies()

        if (checkoutUrlAfterEncode.isNullOrBlank()) {
            val exception = Exception("Could not get checkout cookies")
            Logger2.logger.error(exception)
            return UseCaseResult(exception = exception)
        }

        // A missing segment id, seller id or auth cookie list falls back to an empty string or
        // empty list rather than failing the result.
        val segmentId = getSegmentIdUseCase.getSegmentId().entity ?: ""
        val authCookies = getAuthCookiesUseCase.getCookies().entity ?: arrayListOf()
        val sellerName: String = getSellerUseCase.getSeller().sellerId ?: ""

        // The three fixed cookies come first and the auth cookies follow in their own order, so
        // two auth cookies give five entries.
        val cookiesList = mutableListOf(
            Cookie("vtex_segment", segmentId),
            Cookie("checkout.vtex.com", "__ofid=$checkoutUrlAfterEncode"),
            Cookie("vtex_seller_name", sellerName),
            *authCookies.toTypedArray(),
        )

        val fullCheckoutCookie = CheckoutCookies(domain, cookiesList)

        // Setting the flag after the cookies are built means a caller that reads the flag first
        // still sees the state from before this call.
        if (checkFirstTimeInCheckout) {
            setFlagCheckoutAlreadyOpenedUseCase.setFlagCheckoutAlreadyOpened()
        }

        return UseCaseResult(entity = fullCheckoutCookie)
    }
}
