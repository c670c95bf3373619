/*
 * Implements RegistrationService by sending every call to the remote source of the injected
 * AccountRepository. Each SpidResult comes back unchanged, and no caching or mapping of results
 * happens here. Only registerUser changes its input before sending it: the UserModel is turned
 * into a user profile that takes the country. Channel and version pass through as given.
 */
package fulllogin.repository

import app.repository.AccountRepository
import auth.remote.RegistrationService
import com.norvilio.reg.spid35app.domain.model.CheckMetadata
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.CheckDniResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.GetCountriesResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.requestbody.CheckDniBody
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import app.dto.LoginCredentials
import app.result4.SpidResult
import login.toUserProfile
import javax.inject.Inject

class FullLoginRepositoryImpl @Inject constructor(
    private val dataSourceFactory: AccountRepository
) : RegistrationService {
    override suspend fun getCountries(landingCountry: String): SpidResult<GetCountriesResponse> =
        dataSourceFactory.remote.getCountries(landingCountry)



    override suspend fun checkDni(
        country: String,
        channel: String,
        requestBody: CheckDniBody
    ): SpidResult<CheckDniResponse> {
        // The DNI check maps to checkMatchingDni, with the arguments in the same order.
        return dataSourceFactory.remote.checkMatchingDni(country,channel,requestBody)
    }



    override suspend fun registerUser(
        requestBody: UserModel,
        country: String,
        channel: String,
        version: String
    ): SpidResult<LoginCredentials> {
        // Country reaches the remote call only through toUserProfile; it is not sent as a separate
        // argument.
        return dataSourceFactory.remote.registerUser(requestBody.toUserProfile(country),channel,version)
    }

    override suspend fun postMetadata(
        dni: String,
        channel: String,
        version: String,
        metadata: CheckMetadata
    ): SpidResult<Metadata> {
        return dataSourceFactory.remote.postMetadata(dni,channel,version,metadata)
    }
}
