/*
 * Writes user data to repository caches: saveUserToken hands its token to saveCachedEmail, and
 * saveUserLocalModel stores a UserLocalModel through saveLocalUser.
 */
package app.user

import app.data.repository.AddressRepository
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel

import javax.inject.Inject

class UserLocalStorageUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend fun saveUserToken(token: String) {
        repositoryCommon.saveCachedEmail(token)
    }

    suspend fun saveUserLocalModel(user: UserLocalModel) {
        repositoryCommon.saveLocalUser(user)
    }
}
