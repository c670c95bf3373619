package auth.remote

import com.norvilio.reg.spid35app.domain.model.CheckMetadata
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.CheckDniResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.GetCountriesResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.requestbody.CheckDniBody
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import app.dto.LoginCredentials
import result.ApiResult

/**
 * Each call suspends and returns its outcome wrapped in ApiResult rather than the bare response.
 */
interface RegistrationService {
    suspend fun getCountries(token: String): ApiResult<GetCountriesResponse>

    suspend fun checkDni(token: String, dni: String, body: CheckDniBody): ApiResult<CheckDniResponse>

    /**
     * Unlike the other calls, login takes no token.
     */
    suspend fun login(user: UserModel, email: String, password: String, message: String): ApiResult<LoginCredentials>

    suspend fun checkMetadata(token: String, userId: String, field: String, body: CheckMetadata): ApiResult<Metadata>
}
