/*
 * Reads cookies by returning the repository's getCachedCartEntries result unchanged, with no
 * mapping or error handling.
 */
package app.checkout.cookies

import app.data.repository.AddressRepository
import app.result4.SpidResult

class GetCookiesUseCase(private val repositoryCommon: AddressRepository) {
    suspend fun getCookies(): SpidResult<List<Cookie>> {
        return repositoryCommon.getCachedCartEntries()
    }
}
