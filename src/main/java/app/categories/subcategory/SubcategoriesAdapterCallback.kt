/*
 * Reports a selected subcategory and position, or null when cleared.
 */
package app.categories.subcategory

import com.norvilio.reg.spid35app.domain.catalog.model.Category

interface SubcategoriesAdapterCallback {
    fun onSubcategorySelected(category: Category?, position: Int)
}
