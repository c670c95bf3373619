/*
 * Fetches the subcategories of a given category. The current consumer is looked up on each call
 * and passed to the repository as a separate argument, not set on a request object.
 */
package categories.domain

import com.norvilio.reg.spid35app.categories.data.remote.model.SubcategoriesResponse
import com.norvilio.reg.spid35app.domain.catalog.model.Category

import app.domain.GetConsumerUseCase

import app.categories.repository.CategoryService

import app.result4.SpidResult

import javax.inject.Inject

class GetSubcategoriesUseCase @Inject constructor(
    private val repository: CategoryService,
    private val getConsumerUseCase: GetConsumerUseCase,
) {
    suspend fun getSubcategories(category: Category): SpidResult<SubcategoriesResponse> {
        val consumer = getConsumerUseCase.execute()
        return repository.getSubcategories(category, consumer)
    }
}
