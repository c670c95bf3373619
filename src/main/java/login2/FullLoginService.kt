package login2

import app.dto.LoginCredentials
import app.register.RegisterUserBody
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.CheckMetadata
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.CheckDniResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.GetCountriesResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.requestbody.CheckDniBody
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata

/**
 * Every call suspends and wraps its response in SpidResult.
 */
interface FullLoginService {

    suspend fun getCountries(
        apiKey: String
    ): SpidResult<GetCountriesResponse>

    suspend fun checkDni(
        token: String,
        docType: String,
        body: CheckDniBody
    ): SpidResult<CheckDniResponse>

    /**
     * Tokens are passed on each call; the interface holds no credentials of its own.
     */
    suspend fun getLoginData(
        body: RegisterUserBody,
        bearerToken: String,
        codApp: String
    ): SpidResult<LoginCredentials>

    /**
     * getMetadata needs a session id and tenant code alongside the bearer token.
     */
    suspend fun getMetadata(
        bearerToken: String,
        sessionId: String,
        codTenant: String,
        body: CheckMetadata,
    ): SpidResult<Metadata>

}
