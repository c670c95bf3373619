/*
 * Saves a product search history entry through the search repository and returns its Boolean
 * result in a SpidResult, with no checks of its own.
 */
package app.factories

import app.result4.SpidResult
import app.search.repository.SearchRepository
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import javax.inject.Inject

class SaveSearchHistoryUseCase @Inject constructor(
    private val repository: SearchRepository
) {
    suspend fun saveProductSearchHistory(productSearchHistory: ProductSearchHistory) : SpidResult<Boolean>{
        return repository.saveSearchHistory(productSearchHistory)
    }
}
