package app.domain

import app.data.repository.AddressRepository

class SetFlagLocalUseCase(
    private val repositoryCommon: AddressRepository
) {
    /**
     * Not suspending; SetFlagUseCase calls setFlag instead of setFlagLocal.
     */
    fun setFlag(value: Boolean) = repositoryCommon.setAnalyticsEnabled(value)
}
