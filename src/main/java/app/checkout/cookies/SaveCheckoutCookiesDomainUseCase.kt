/*
 * Stores a checkout cookie domain by handing it straight to the repository's saveCachedCookie.
 */
package app.checkout.cookies

import app.data.repository.AddressRepository
import javax.inject.Inject

class SaveCheckoutCookiesDomainUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend fun saveDomain(domain: String) {
        repositoryCommon.saveCachedCookie(domain)
    }
}
