package navigation

import com.norvilio.reg.spid35app.domain.catalog.model.Category

/**
 * Which list the product-list screen opens with: the categories of a department or the products
 * of one category.
 */
enum class ListType {
    CATEGORIES_LIST,
    PRODUCTS_LIST
}

/**
 * What the home screen hands to the product-list screen: the title, the category to list (none for
 * the categories list), whether it was opened from home, and which list to show.
 */
data class ProductListArgs(
    val categoryName: String,
    val category: Category? = null,
    val fromHome: Boolean = false,
    val listType: ListType
)
