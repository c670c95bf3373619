/*
 * Clears cached user data and unregisters the notification token using the session key. The full
 * reset also clears the cached coupon, and the lighter one leaves it in place.
 */
package app.domain

import app.data.repository.AddressRepository
import injection.UnregisterFirebaseNotificationTokenUseCase
import javax.inject.Inject

class ResetCachedInfoUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val unregisterFirebaseNotificationTokenUseCase: UnregisterFirebaseNotificationTokenUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {
    suspend fun resetAllCachedInfo() {
        // The session key is read first, before any cache is cleared, and is then passed to the
        // unregister call.
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        repositoryCommon.clearCachedUserState()
        repositoryCommon.clearCachedCoupon()
        unregisterFirebaseNotificationTokenUseCase.unregisterFirebaseNotificationsToken(sessionKey)
    }

    /**
     * Same steps as the full reset, except that the cached coupon is kept.
     */
    suspend fun resetCachedInfoForUnauthorizedUser() {
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        repositoryCommon.clearCachedUserState()
        unregisterFirebaseNotificationTokenUseCase.unregisterFirebaseNotificationsToken(sessionKey)
    }
}
