/*
 * Writes the given rating info to the repository cache, where GetAppRatingInfoUseCase reads it
 * back later.
 */
package app.domain

import app.data.repository.AddressRepository
import com.norvilio.reg.spid35app.domain.model.rate.AppRatingInfo
import javax.inject.Inject

class SaveAppRatingInfoUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend fun saveAppRatingInfo(ratingInfo: AppRatingInfo) {
        repositoryCommon.saveCachedAppRating(ratingInfo)
    }
}
