/*
 * Registers a device's notification token. The token from the LinkDevice is first stored locally.
 * Then the session data, country code and consumer are read through local use cases. These are
 * passed, together with the whole LinkDevice, to the repository's saveNotificationsToken.
 */
package injection

import app.data.repository.AddressRepository
import app.domain.GetConsumerLocalUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetCommonDataLocalUseCase
import device.link.LinkDevice
import javax.inject.Inject

class SaveFirebaseNotificationTokenUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerLocalUseCase: GetConsumerLocalUseCase,
    private val saveFirebaseNotificationTokenLocalUseCase: SaveFirebaseNotificationTokenLocalUseCase
) {

    suspend fun saveNotificationsToken(linkDevice: LinkDevice) {
        // The local save happens first, and nothing here undoes it if a later read or the
        // repository call throws.
        saveFirebaseNotificationTokenLocalUseCase.saveToken(linkDevice.token)
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        val countryCode = getCountryHeaderUseCase.getCountryCode()
        val consumer = getConsumerLocalUseCase.execute()
        repositoryCommon.saveNotificationsToken(sessionKey, countryCode, consumer, linkDevice = linkDevice)
    }

}
