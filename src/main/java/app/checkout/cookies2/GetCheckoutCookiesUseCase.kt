package app.checkout.cookies2

import app.checkout.cookies.CheckoutCookies
import app.result4.SpidResult as UseCaseResult
import javax.inject.Inject

class GetCheckoutCookiesUseCase @Inject constructor(
    private val getFlagCheckoutAlreadyOpenedUseCase: GetFlagCheckoutAlreadyOpenedUseCase,
    private val getFullCheckoutCookiesUseCase: GetFullCheckoutCookiesUseCase,
) {
    /**
     * Busca cookies ja detectando se é o primeiro acesso ao checkout ou não
     */
    suspend fun getCheckoutCookies(
        checkoutUrlAfterEncode: String?
    ): UseCaseResult<CheckoutCookies> {

        // Read before the call below: by its default argument it sets the already-opened flag.
        val checkoutAlreadyOpened = getFlagCheckoutAlreadyOpenedUseCase.getFlagCheckoutAlreadyOpened()
        val fullCheckoutCookies = getFullCheckoutCookiesUseCase.getCheckoutCookies(checkoutUrlAfterEncode)

        // A failed result (null entity) is returned unchanged.
        fullCheckoutCookies.entity?.let { checkoutCookies ->
            checkoutCookies.isFirstTimeInCheckout = !checkoutAlreadyOpened
        } ?: return fullCheckoutCookies

        return fullCheckoutCookies
    }

    /**
     * Busca as informacoes dos cookies independente de detectar se é a primeira vez
     */
    suspend fun fetchCheckoutCookies(
        checkoutUrlAfterEncode: String?
    ) = getFullCheckoutCookiesUseCase.getCheckoutCookies(checkoutUrlAfterEncode)



    /**
     * Busca apenas os cookies de autenticacao da VTEX
     */
    suspend fun getVtexAutCookies(
        checkoutUrlAfterEncode: String?
    ): UseCaseResult<CheckoutCookies> {

            // Passing false leaves the already-opened flag untouched.
            val fullCheckoutCookies = getFullCheckoutCookiesUseCase.getCheckoutCookies(checkoutUrlAfterEncode, false)

            // Expects success: when the URL is null or blank the entity is null, and !! throws.
            val domain = fullCheckoutCookies.entity!!.domain
            // Keeps names containing VtexIdclientAutCookie with any affix, or exactly vid_rt. The
            // domain is kept, and copy preserves the rest.
            val filteredCookies = fullCheckoutCookies.entity!!.cookies.filter {
                it.name.contains("VtexIdclientAutCookie") || it.name == "vid_rt"
            }
            return fullCheckoutCookies.copy(entity = CheckoutCookies(domain, filteredCookies))
    }
}
