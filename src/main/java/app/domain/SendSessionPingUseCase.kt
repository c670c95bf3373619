/*
 * Sends a SESSION_PING event through SendVtexEventUseCase only when the locally stored common data
 * string is non-empty; when it is empty, execute does nothing.
 */
package app.domain

import app.di13.SendVtexEventUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SendSessionPingUseCase @Inject constructor(
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val sendVtexEventUseCase: SendVtexEventUseCase,
) {
    suspend fun execute() {
        val session = getSessionKeyLocalUseCase.getCommonData()
        if (session.isNotEmpty()) {
            sendVtexEventUseCase.execute("SESSION_PING")
        }
    }
}
