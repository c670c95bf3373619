package app.domain

import app.data.repository.AddressRepository

class FetchStringUseCase(
    private val repositoryCommon: AddressRepository
) {
    /**
     * Called as a function and returns the repository's string unchanged.
     */
    suspend operator fun invoke(): String {
        return repositoryCommon.getString()
    }
}
