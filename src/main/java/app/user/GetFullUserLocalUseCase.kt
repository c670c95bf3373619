/*
 * Returns the cached full user exactly as the repository's SpidResult gives it.
 * GetFullUserFromCartUseCase checks this result before it tries a remote fetch.
 */
package app.user

import app.data.repository.AddressRepository
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

import javax.inject.Inject

class GetFullUserLocalUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend fun getFullUserLocal(): SpidResult<FullUserModel> {
        return repositoryCommon.getCachedUser()
    }
}
