/*
 * Registers a new user. The password is encrypted, then the registration service is called with
 * the stored auth token, the country code and the consumer value. When an entity comes back, the
 * session key, the user profile, the encrypted password and the auth cookies are saved locally.
 * The service result is returned in both cases.
 */
package app.sync.factory

import app.checkout.cookies.SaveAuthCookiesUseCase
import app.domain.FetchStringUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.SaveSessionKeyUseCase
import app.dto.LoginCredentials
import app.result4.SpidResult
import app.user.UserLocalStorageUseCase
import auth.remote.RegistrationService
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import javax.inject.Inject
import javax.inject.Named
import security.crypto.Encryptor

class RegisterUserUseCase @Inject constructor(
    private val repository: RegistrationService,
    private val getAuthTokenLocalUseCase: FetchStringUseCase,
    private val setSessionKeyLocalUseCase: SaveSessionKeyUseCase,
    private val saveUserLocalUseCase: UserLocalStorageUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    @Named("RsaEncryptor") private val spidEncryptor: Encryptor,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val saveAuthCookiesUseCase: SaveAuthCookiesUseCase
) {
    suspend fun registerUser(user: UserModel): SpidResult<LoginCredentials> {
        // Encriptem el password del usuario
        val encryptPassword = spidEncryptor.encrypt(user.password)
        // Actualizem l'objecte UserModel amb el password encriptat
        val userRegister = user.copy(password = encryptPassword)
        val registerResult = repository.registerUser(
            user = userRegister, // Cridem al servei per a registrar el usuari amb el password encriptat
            authToken = getAuthTokenLocalUseCase.fetchString(),
            staoCode = getCountryHeaderUseCase.getCountryCode(),
            consumerId = getConsumerUseCase.execute()
        )
        // Without an entity nothing is saved locally, but the result is still returned, so callers
        // must check it themselves. The saves run in order, and a throw stops the later ones.
        registerResult.entity?.let {
            // The session key is stored only when the registration returned an entity.
            setSessionKeyLocalUseCase.saveSessionKey(it.session ?: "")
            // The local profile is built from the caller's original user and has no password
            // field.
            saveUserLocalUseCase.saveUserLocalModel(
                UserLocalModel(
                    firstName = user.firstName,
                    lastName = user.lastName,
                    email = user.email,
                    phone = user.phone,
                    documentType = user.documentType,
                    document = user.document
                )
            )
            // The encrypted password, not the plain one, is kept as the user token.
            saveUserLocalUseCase.saveUserToken(encryptPassword)
            saveAuthCookiesUseCase.saveAuthCookies(it.cookies)
        }
        return registerResult
    }
}
