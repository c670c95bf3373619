/*
 * Offers two cache reads: the cached device id, returned as the user token, and the cached local
 * user model.
 */
package app.user

import app.data.repository.AddressRepository
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel

import javax.inject.Inject

class GetUserLocalDataUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend fun getUserToken(): SpidResult<String> {
        return repositoryCommon.getCachedDeviceId()
    }

    /**
     * Not a suspend function, so it can be called outside a coroutine.
     */
    fun getUserLocal(): SpidResult<UserLocalModel> {
        return repositoryCommon.getCachedLocalUser()
    }
}
