/*
 * Sealed family of product actions: one names a category, one carries a map, two carry nothing.
 */
package app.store.actions

import java.util.HashMap

sealed class ProductAction {
    data class GetCategoryAction(val categoryName: String) : ProductAction()
    data class SaveProductsMap(var productsMap: HashMap<String, Int>) : ProductAction()
    object ClearProductsMap : ProductAction()
    object ClearProducts : ProductAction()
}
