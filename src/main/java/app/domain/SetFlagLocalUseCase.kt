package app.domain

import app.data.repository.AddressRepository

class SetFlagLocalUseCase(
    private val repositoryCommon: AddressRepository
) {
    /**
     * Not suspending; SetFlagUseCase calls setCachedFlagB instead of setAnalyticsEnabled.
     */
    fun setFlag(value: Boolean) = repositoryCommon.setAnalyticsEnabled(value)
}
