/*
 * Reports an active session as the repository's isAnalyticsEnabled flag, unchanged.
 */
package app.domain

import app.data.repository.AddressRepository

class IsSessionActiveUseCase (
    private val repositoryCommon: AddressRepository
) {
    operator fun invoke(): Boolean = repositoryCommon.isAnalyticsEnabled()
}
