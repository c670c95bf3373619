/*
 * Lists the intents a catalog screen can send. The data classes carry a category id, a Category or
 * a Product. SaveProductsMap carries a String-to-Int map, and the objects are argument-free
 * singletons compared by identity.
 */
package categories.event

import com.norvilio.reg.spid35app.categories.domain.model.Product
import com.norvilio.reg.spid35app.domain.catalog.model.Category

sealed class CatalogIntent {

    data class GetCategory(
        val categoryId: String
    ) : CatalogIntent()

    data class SetSubcategories(
        val category: Category
    ) : CatalogIntent()

    data class NavigateProductDetail(
        val product: Product
    ) : CatalogIntent()

    data class NavigateToSimilarProductsUiIntent(
        val product: Product
    ) : CatalogIntent()

    /**
     * The no-argument constructor is protected in a final class, so callers use the map
     * constructor. equals, hashCode and toString all read productsMap and would throw
     * UninitializedPropertyAccessException if it were unset.
     */
    class SaveProductsMap protected constructor() : CatalogIntent() {

        lateinit var productsMap: HashMap<String, Int>
            private set

        /**
         * The map is stored by reference, so changing it afterwards changes this intent's equality
         * and hash code.
         */
        constructor(productsMap: HashMap<String, Int>) : this() {
            this.productsMap = productsMap
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SaveProductsMap) return false
            return productsMap == other.productsMap
        }

        override fun hashCode(): Int = productsMap.hashCode()

        override fun toString(): String = "SaveProductsMap(productsMap=$productsMap)"
    }

    object Reset : CatalogIntent()

    object Back : CatalogIntent()

    object Refresh : CatalogIntent()

    object Load : CatalogIntent()
}
