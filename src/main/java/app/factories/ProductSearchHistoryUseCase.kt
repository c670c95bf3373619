/*
 * Fetches the stored product search history by passing straight through to the search repository
 * and returning its result unchanged.
 */
package app.factories

import app.result4.SpidResult
import app.search.repository.SearchRepository
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import javax.inject.Inject

class ProductSearchHistoryUseCase @Inject constructor(
    private val repository: SearchRepository
){
    suspend fun getProductSearchHistory() : SpidResult<ProductSearchHistory>{
        return repository.getSearchHistory()
    }
}
