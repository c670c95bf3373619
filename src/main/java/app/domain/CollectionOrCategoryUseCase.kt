/*
 * Chooses between the collection and category lookups based on the actionData tag. Both return a
 * SpidResult<CollectionResponse>, so callers handle either source the same way.
 */
package app.domain

import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import javax.inject.Inject

class CollectionOrCategoryUseCase @Inject constructor(
    private val getCollectionUseCase: GetCollectionUseCase,
    private val getCategoryUseCase: GetCategoryUseCase,
) {
    suspend fun getCollectionOrCategory(
        value: String,
        option: String,
        actionData: String,
    ): SpidResult<CollectionResponse> {
        // Any tag other than "_collection" or "_category" falls back to the collection lookup.
        return when (actionData) {
            "_collection" -> getCollectionUseCase.getCollection(value, option)
            "_category" -> getCategoryUseCase.getCategory(value, option)
            else -> getCollectionUseCase.getCollection(value, option)
        }
    }
}
