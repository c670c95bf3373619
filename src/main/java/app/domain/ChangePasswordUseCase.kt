/*
 * Changes the user's password remotely and, when the server returns a user, stores that user and
 * its session on the device. The password is swapped for its encrypted form by the encryptor bound
 * under the RsaEncryptor name. The stored auth token, country code and consumer id are then read
 * and sent with the credentials to the repository.
 */
package app.domain

import app.data.repository.AddressRepository
import app.dto.UserEntity
import app.dto.toUserLocalModel
import app.login.UserCredentials
import app.result4.SpidResult
import app.user.UserLocalStorageUseCase
import javax.inject.Named
import security.crypto.Encryptor

class ChangePasswordUseCase(
    private val repository: AddressRepository,
    private val getAuthTokenLocalUseCase: FetchStringUseCase,
    private val setSessionKeyLocalUseCase: SaveSessionKeyUseCase,
    private val saveUserLocalUseCase: UserLocalStorageUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    @Named("RsaEncryptor") private val encryptor: Encryptor
) {
    suspend fun changePassword(userCredentials: UserCredentials): SpidResult<UserEntity> {
        // The password is encrypted before it is sent
        val cryptoCredentials = userCredentials.copy(
            password = encryptor.encrypt(userCredentials.password)
        )
        val authToken = getAuthTokenLocalUseCase.fetchString()
        val countryCode = getCountryHeaderUseCase.getCountryCode()
        val consumerId = getConsumerUseCase.execute()
        // also returns the repository result unchanged. The local saves run only when entity is
        // non-null, and a null session is saved as an empty string.
        return repository.changePassword(cryptoCredentials, authToken, countryCode, consumerId)
            .also { result ->
                result.entity?.also { userDto ->
                    saveUserLocalUseCase.saveUserLocalModel(userDto.toUserLocalModel())
                    setSessionKeyLocalUseCase.saveSessionKey(userDto.session.orEmpty())
                }
            }
    }
}
