/*
 * Returns the repository's cached recent-search list as the registered list, with no arguments or
 * extra processing.
 */
package app.domain

import app.data.repository.AddressRepository
import app.result4.SpidResult
import javax.inject.Inject

class FetchStringListUseCase @Inject constructor(
    private val repository: AddressRepository
) {
    suspend fun getRegisteredList(): SpidResult<List<String>> {
        return repository.getCachedRecentSearches()
    }
}
