/*
 * Returns the cached basic user model as the repository's SpidResult, with no transformation and
 * no fallback when the cache has nothing.
 */
package app.user

import app.data.repository.AddressRepository
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.user.model.UserLocalBasicModel

import javax.inject.Inject

class GetUserLocalBasicUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend fun getUserLocalBasic(): SpidResult<UserLocalBasicModel> {
        return repositoryCommon.getCachedBasicUser()
    }
}
