package app.domain

import app.data.repository.AddressRepository
import injection.UnregisterFirebaseNotificationTokenUseCase
import javax.inject.Inject

class ResetCachedInfoUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val unregisterFirebaseNotificationTokenUseCase: UnregisterFirebaseNotificationTokenUseCase,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase
) {
    /**
     * The session key is read before the address cache is cleared, and that key is then used to
     * unregister the notification token.
     */
    suspend fun resetAllCachedInfo() {
        val sessionKey = getSessionKeyLocalUseCase.getSessionKey()
        repositoryCommon.clearCachedAddresses()
        unregisterFirebaseNotificationTokenUseCase.unregisterNotificationsToken(sessionKey)
    }

    /**
     * Same order as the full reset, but only the guest addresses are cleared.
     */
    suspend fun resetCachedInfoForUnauthorizedUser() {
        val sessionKey = getSessionKeyLocalUseCase.getSessionKey()
        repositoryCommon.clearAddressesForGuest()
        unregisterFirebaseNotificationTokenUseCase.unregisterNotificationsToken(sessionKey)
    }
}
