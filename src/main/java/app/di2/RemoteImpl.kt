/*
 * Implements FullLoginService on top of FullLoginApi, wrapping every reply in a SpidResult that
 * holds either an entity or an exception. Each method has the same shape. It makes the call and
 * treats HTTP 200 with a usable body as success. Anything else becomes an Exception carrying the
 * HTTP status message. Exceptions thrown by the call are logged with Timber and returned inside
 * the result rather than rethrown. registerUser uses a stricter success check and can return a
 * server error key instead.
 */
package app.di2

import app.dto.LoginCredentials
import app.errors.ErrorInfo
import app.extensions.formatRutNumber
import app.register.RegisterUserBody
import app.remote.model.toLoginCredentialsModel
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.CheckMetadata
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.CheckDniResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.GetCountriesResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.requestbody.CheckDniBody
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata
import com.norvilio.reg.spid35app.network.NetworkConstants
import javax.inject.Inject
import login2.FullLoginService
import timber.log.Timber

class RemoteDataSourceImpl @Inject constructor(
    webServiceRetrofit: FullLoginApi,
) : FullLoginService {

    /**
     * Every method supplies the API key from NetworkConstants itself rather than taking it from
     * callers.
     */
    private val webService: FullLoginApi = webServiceRetrofit

    override suspend fun getCountries(
      rut: String
    ): SpidResult<GetCountriesResponse> {
        return try {
            // The rut argument is passed through formatRutNumber and sent as the version query,
            // with platform fixed to "and".
            webService.getCountries(
                apiKey = NetworkConstants.apiKey,
                platform = "and",
                version = rut.formatRutNumber()
            ).let {

                val code = it.code()

                // A non-200 code, or a 200 with no body, becomes a failure whose message is the
                // HTTP status message.
                if (code == 200 && it.body() != null) {// if success
                    SpidResult(entity = it.body())
                } else {
                    SpidResult(exception = Exception(it.message()))
                }
            }

        } catch (e: Exception) {
            // Thrown exceptions such as I/O failures end here, are logged at debug level and are
            // returned as the result's exception.
            Timber.d(e)
            SpidResult(exception = e)
        }
    }

    override suspend fun checkMatchingDni(
        country: String,
        consumer: String,
        body: CheckDniBody,
    ): SpidResult<CheckDniResponse> {
        return try {
            webService.validateDni(
                consumer = consumer,
                country = country,
                apiKey = NetworkConstants.apiKey,
                body = body
            ).let {

                val code = it.code()
                val response = it.body()

                // Same rule as getCountries: status 200 and a non-null body.
                if (code == 200 && response != null) { // if success
                    SpidResult(entity = it.body())
                } else {
                    SpidResult(exception = Exception(it.message()))
                }
            }

        } catch (e: Exception) {
            Timber.d(e)
            SpidResult(exception = e)
        }

    }

    override suspend fun registerUser(
        body: RegisterUserBody,
        country: String,
        consumer: String
    ): SpidResult<LoginCredentials> {
        return try {
            val service = webService.registerUser(
                consumer = consumer,
                country = country,
                apiKey = NetworkConstants.apiKey,
                body = body
            ).let {

                val code = it.code()
                val response = it.body()

                // Success needs HTTP 200, a non-empty session and a status field of 200 in the
                // body. For example, HTTP 200 with a body status of 400 falls to the error branch.
                if (code == 200 && response?.session.isNullOrEmpty().not() && response?.status == 200) { // if success
                    // The body is mapped to LoginCredentials by toLoginCredentialsModel.
                    SpidResult(entity = response?.let { it1 -> it1.toLoginCredentialsModel() })
                } else {
                    // When the body carries an errorKey, that key is returned with an ErrorInfo.
                    // Otherwise the HTTP status message is used.
                    if (response?.errorKey.isNullOrEmpty().not()) {
                        SpidResult(
                            errKey = response?.errorKey,
                            exception = ErrorInfo()
                        )
                    } else {
                        SpidResult(exception = Exception(it.message()))
                    }
                }
            }
            return service
        } catch (e: Exception) {
            Timber.d(e)
            SpidResult(exception = e)
        }
    }

    override suspend fun postMetadata(
        consumer: String,
        country: String,
        contentType:String,
        metadata: CheckMetadata
    ): SpidResult<Metadata> {
        return try {
            // The content type comes from the caller and is forwarded unchanged as a header.
            webService.postMetadata(
                consumer = consumer,
                country = country,
                contentType = contentType,
                apiKey = NetworkConstants.apiKey,
                body = metadata
            ).let {
                val code = it.code()

                if (code == 200 && it.body() != null) {// if success
                    SpidResult(entity = it.body())
                } else {
                    SpidResult(exception = Exception(it.message()))
                }
            }

        } catch (e: Exception) {
            Timber.d(e)
            SpidResult(exception = e)
        }

    }

}
