/*
 * Fetches the full user profile and, when the result carries an entity, writes it to the local
 * cache through SaveUserLocalUseCase.
 */
package app.user

import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

import javax.inject.Inject

class ForceSaveFullUserUseCase @Inject constructor(
    private val getFullUserUseCase: GetFullUserUseCase,
    private val saveUserLocalUseCase: SaveUserLocalUseCase
) {
    suspend fun forceSaveFullUser(): Boolean {
        val result = getFullUserUseCase.getFullUser()
        // Returns true only after saving; a null entity leaves the cache untouched and gives
        // false.
        result.entity?.let { user: FullUserModel ->
            saveUserLocalUseCase.saveUserLocal(
                user = user
            )
            return true
        }
        return false
    }
}
