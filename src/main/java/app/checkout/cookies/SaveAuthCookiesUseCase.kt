package app.checkout.cookies

import app.data.repository.AddressRepository
import javax.inject.Inject

/**
 * Caso de uso que guarda las cookies de de autenticacion en el almcenamiento local y el domain por separado
 * @param repositoryCommon para guardar las cookies en el almcenamiento local
 * @param saveCheckoutCookiesDomain para guardar el domain por separado en el almcenamiento local
 */
class SaveAuthCookiesUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val saveCheckoutCookiesDomain: SaveCheckoutCookiesDomainUseCase
) {

    /**
     * Extraer el domain y guardarlo en el almcenamiento local
     */
    private suspend fun saveCookieDomain(cookie: Cookie) {
        // A cookie without a domain stores an empty string.
        val domain = cookie.domain ?: ""
        saveCheckoutCookiesDomain.saveDomain(domain)
    }

    /**
     * Guardar las cookies de autenticacion en el almcenamiento local
     */
    suspend fun saveAuthCookies(cookies: List<Cookie>) {
        // The list must not be empty. The domain comes from the first cookie only and is saved
        // before the list.
        saveCookieDomain(cookies[0])
        repositoryCommon.saveCartItems(cookies)
    }
}
