/*
 * Exposes two repository flags as session checks and lets callers update one of them.
 */
package app.domain

import app.data.repository.AddressRepository
import javax.inject.Inject

class SessionStatusGate @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    fun isSessionActive(): Boolean {
        return repositoryCommon.isNotificationsEnabled()
    }

    fun isSessionLocked(): Boolean {
        return repositoryCommon.shouldShowTutorial()
    }

    /**
     * The cached session is cleared before the tutorial flag is set to the remember value.
     */
    fun updateRememberFlag(remember: Boolean) {
        repositoryCommon.clearCachedSession()
        repositoryCommon.setShowTutorial(remember)
    }
}
