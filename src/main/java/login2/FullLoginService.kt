/*
 * Declares the suspending remote calls of the full login flow: listing countries for a rut,
 * checking a DNI match, registering a user and posting metadata, each returning a SpidResult
 * around its response model.
 */
package login2

import app.dto.LoginCredentials
import app.register.RegisterUserBody
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.CheckMetadata
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.CheckDniResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.GetCountriesResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.requestbody.CheckDniBody
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata

interface FullLoginService {

    suspend fun getCountries(
        rut: String
    ): SpidResult<GetCountriesResponse>

    suspend fun checkMatchingDni(
        country: String,
        consumer: String,
        body: CheckDniBody
    ): SpidResult<CheckDniResponse>

    /**
     * The country and consumer headers are passed on each call; the interface holds none of its own.
     */
    suspend fun registerUser(
        body: RegisterUserBody,
        country: String,
        consumer: String
    ): SpidResult<LoginCredentials>

    /**
     * Unlike registerUser, consumer comes before country here, and the caller supplies the content
     * type.
     */
    suspend fun postMetadata(
        consumer: String,
        country: String,
        contentType: String,
        metadata: CheckMetadata
    ): SpidResult<Metadata>

}
