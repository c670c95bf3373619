/*
 * Supplies the app rating info and never returns null, even before anything has been stored.
 */
package app.domain

import app.data.repository.AddressRepository
import com.norvilio.reg.spid35app.domain.model.rate.AppRatingInfo
import javax.inject.Inject

class GetAppRatingInfoUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend fun getAppRatingInfo(): AppRatingInfo {
        val ratingInfoResult = repositoryCommon.getCachedAppRating()
        // No stored info yet: create a default one and persist it
        val ratingInfo = ratingInfoResult.entity ?: AppRatingInfo(0, true).also {
            // The default is saved here, so later reads of the cache see the same value that this
            // call returns.
            repositoryCommon.saveCachedAppRating(it)
        }
        return ratingInfo
    }
}
