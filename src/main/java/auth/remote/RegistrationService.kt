package auth.remote

import com.norvilio.reg.spid35app.domain.model.CheckMetadata
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.CheckDniResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.GetCountriesResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.requestbody.CheckDniBody
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import app.dto.LoginCredentials
import app.result4.SpidResult

/**
 * Each call suspends and returns its outcome wrapped in SpidResult rather than the bare response.
 */
interface RegistrationService {
    suspend fun getCountries(soaCode: String): SpidResult<GetCountriesResponse>

    suspend fun checkDni(staoCode: String, consumerId: String, checkDniBody: CheckDniBody): SpidResult<CheckDniResponse>

    /**
     * Registers the user and returns the new session's credentials.
     */
    suspend fun registerUser(user: UserModel, authToken: String, staoCode: String, consumerId: String): SpidResult<LoginCredentials>

    suspend fun postMetadata(consumer: String, country: String, contentType: String, checkMetadata: CheckMetadata): SpidResult<Metadata>
}
