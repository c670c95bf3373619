/*
 * Writes a full user model to the repository's user cache; ForceSaveFullUserUseCase calls it after
 * a profile fetch.
 */
package app.user

import app.data.repository.AddressRepository
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

import javax.inject.Inject

class SaveUserLocalUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend fun saveUserLocal(user: FullUserModel) {
        repositoryCommon.saveCachedUser(user)
    }
}
