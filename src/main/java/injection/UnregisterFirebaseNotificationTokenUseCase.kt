/*
 * Unregisters a notification token. It reads the locally saved value, the country code and the
 * consumer, then passes them with the caller's token to the repository's submitEvent. After that
 * call returns, it clears the local data.
 */
package injection

import app.data.repository.AddressRepository
import app.domain.GetConsumerLocalUseCase
import app.domain.GetCountryHeaderUseCase
import javax.inject.Inject

class UnregisterFirebaseNotificationTokenUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerLocalUseCase: GetConsumerLocalUseCase,
    private val deleteFirebaseNotificationTokenLocalUseCase: DeleteFirebaseNotificationTokenLocalUseCase,
    private val getFirebaseNotificationTokenLocalUseCase: GetFirebaseNotificationTokenLocalUseCase
) {

    suspend fun unregisterFirebaseNotificationsToken(token: String) {
        val savedToken = getFirebaseNotificationTokenLocalUseCase.getToken()
        val countryCode = getCountryHeaderUseCase.getCountryCode()
        val consumer = getConsumerLocalUseCase.execute()
        // The `token` argument is sent as the Authorization header and the saved device token in the body.
        repositoryCommon.submitEvent(
            userId = token,
            deviceId = countryCode,
            sessionToken = consumer,
            eventRequest = savedToken
        )
        // This clear runs only after submitEvent returns normally, so if that call throws, the
        // locally saved value is left in place.
        deleteFirebaseNotificationTokenLocalUseCase.execute()
    }
}
