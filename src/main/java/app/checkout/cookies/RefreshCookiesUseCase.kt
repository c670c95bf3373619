/*
 * Refreshes checkout cookies for a given domain, path and origin. It gathers the common data,
 * country code and consumer from local use cases, then passes all of them to the repository in one
 * call.
 */
package app.checkout.cookies

import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.checkout.RefreshCookiesResponse
import javax.inject.Inject

class RefreshCookiesUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val getSessionkeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {

    suspend fun refreshCookies(domain: String, path: String, origin: String): SpidResult<RefreshCookiesResponse> {
        val sessionKey = getSessionkeyLocalUseCase.getCommonData()
        val headerCountryCode = getCountryHeaderUseCase.getCountryCode()
        val consumer = getConsumerUseCase.execute()
        // The repository result is returned unchanged; the three lookups above run one after
        // another before this call.
        return repositoryCommon.refreshCookies(consumer, headerCountryCode, domain, path, origin, sessionKey)
    }
}
