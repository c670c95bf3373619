/*
 * Sealed family of category actions, so a when over CategoryAction can be exhaustive; the objects
 * carry no data.
 */
package app.store.actions

import com.norvilio.reg.spid35app.categories.domain.model.DataSend
import com.norvilio.reg.spid35app.domain.catalog.model.Category

sealed class CategoryAction {
    object LoadCategories : CategoryAction()
    /**
     * The var fields leave these mutable.
     */
    data class GetSubcategories(var category: Category) : CategoryAction()
    object ResetCategories : CategoryAction()
    object RefreshCategories : CategoryAction()
    data class GetCategories(var dataSend: DataSend) : CategoryAction()
}
