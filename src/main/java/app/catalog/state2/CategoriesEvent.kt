/*
 * Closed set of events for the categories screen. Some cases carry a categories response, a chosen
 * category or an error, and the singletons mark states. Because the class is sealed, a when over
 * it can be exhaustive, and that includes the top-level subtypes in this package.
 */
package app.catalog.state2

import com.norvilio.reg.spid35app.categories.data.remote.model.CategoriesResponse
import com.norvilio.reg.spid35app.domain.catalog.model.Category

sealed class CategoriesEvent {

    data class ShowCategories(val categories: CategoriesResponse) : CategoriesEvent()
    data class ShowCategoriesStored(val categories: CategoriesResponse) : CategoriesEvent()
    data class NavigateToCategorySelectedFragment(val category: Category) : CategoriesEvent()
    object Loading : CategoriesEvent()
    object Retry : CategoriesEvent()
    object Hidden : CategoriesEvent()
    object Done : CategoriesEvent()
    object Dismiss : CategoriesEvent()

    /**
     * errorKey may be null, but the Throwable is always required.
     */
    data class Error(val errorKey: String?, val error: Throwable) : CategoriesEvent()
    data class ErrorGeneral(val errorKey: String? = null) : CategoriesEvent()
    object Empty : CategoriesEvent()
}
