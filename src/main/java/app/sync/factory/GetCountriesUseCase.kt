/*
 * Fetches the country list for a given SOA code from the registration service and returns the
 * service's result as it is.
 */
package app.sync.factory

import app.result4.SpidResult
import auth.remote.RegistrationService
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.GetCountriesResponse
import javax.inject.Inject

class GetCountriesUseCase @Inject constructor(
    private val repository: RegistrationService
) {
    suspend fun getCountries(soaCode: String): SpidResult<GetCountriesResponse> =
        repository.getCountries(soaCode = soaCode)
}
