/*
 * Lists the category screen's events: argument-free singletons, a navigation event carrying a
 * Category, and GetSubcategories, which compares by its Category.
 */
package categories.event

import com.norvilio.reg.spid35app.domain.catalog.model.Category

sealed class CategoryEvent {

    object Start : CategoryEvent()

    object Refresh : CategoryEvent()

    object Clear : CategoryEvent()

    object Retry : CategoryEvent()

    object Error : CategoryEvent()

    object Load : CategoryEvent()

    data class NavigateToCategorySelectedFragment(
        val category: Category
    ) : CategoryEvent()

    /**
     * equals, hashCode and toString all read category, and each throws
     * UninitializedPropertyAccessException while it is unset.
     */
    class GetSubcategories protected constructor() : CategoryEvent() {

        lateinit var category: Category
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetSubcategories) return false
            return category == other.category
        }

        override fun hashCode(): Int = category.hashCode()

        override fun toString(): String = "GetSubcategories(category=$category)"
    }

}
