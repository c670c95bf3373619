/*
 * Signs a user in and stores the outcome. Both login paths end in sendLoginCredentials, which
 * submits the login model through the repository with country and consumer headers. Only when the
 * result has an entity does it save the profile locally, then the encrypted password as the user
 * token, then the auth cookies. A result without an entity is returned unchanged, and nothing is
 * saved.
 */
package app.domain

import app.checkout.cookies.SaveAuthCookiesUseCase
import app.data.repository.AddressRepository
import app.dto.AuthenticatorTokenEntity
import app.dto.LoginCredentials
import app.login3.AlternativeLoginModel
import app.login3.LoginModel
import app.result4.SpidResult
import app.user.UserLocalStorageUseCase
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel
import javax.inject.Inject
import security.crypto.Encryptor

class LoginUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val saveUserLocalUseCase: UserLocalStorageUseCase,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val encryptor: Encryptor,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val saveAuthCookiesUseCase: SaveAuthCookiesUseCase
) {
    suspend fun getAuthToken(): SpidResult<AuthenticatorTokenEntity> {
        return getAuthTokenUseCase.getAuthenticatorToken()
    }
    suspend fun loginWithCredentials(model: AlternativeLoginModel): SpidResult<LoginCredentials> {
        // The model already carries an encrypted value, so nothing is encrypted on this path.
        return sendLoginCredentials(model.toLoginModel(), model.encrypted)
    }
    suspend fun loginWithUser(model: LoginModel): SpidResult<LoginCredentials> {
        // The password is encrypted once, and the same ciphertext is both sent and stored as the
        // user token.
        val encryptedPass = encryptor.encrypt(model.password)
        return sendLoginCredentials(
            model.copy(
                password = encryptedPass,
                xCountry = countryHeaderUseCase.getCountryCode(),
                xConsumer = getConsumerUseCase.execute()
            ),
            encryptedPass
        )
    }
    private suspend fun sendLoginCredentials(model: LoginModel, encrypted: String): SpidResult<LoginCredentials> {
        // The country and consumer headers are always overwritten here, so values set by callers
        // do not reach the repository.
        val result = repositoryCommon.getProductByFilter(model.copy(xCountry = countryHeaderUseCase.getCountryCode(), xConsumer = getConsumerUseCase.execute()))
        // A missing entity ends the call before any local state is written.
        val profileEntity = result.entity ?: return result
        // Null profile fields are stored as empty strings; phone and document fields start empty.
        saveUserLocalUseCase.saveUserLocalModel(UserLocalModel(profileEntity.firstname ?: "", profileEntity.lastname ?: "", profileEntity.email ?: "", phone = "", documentType = "", document = ""))
        saveUserLocalUseCase.saveUserToken(encrypted)
        saveAuthCookiesUseCase.saveAuthCookies(profileEntity.cookies)
        return result
    }
}
