/*
 * Receives the category a user tapped in the category grid.
 */
package app.categories.subcategory

import com.norvilio.reg.spid35app.domain.catalog.model.Category

interface CategoryClickCallback {

    fun onCategoryClicked(category: Category)
}
