package category

import app.cart.buildCategoryPath
import com.norvilio.reg.spid35app.domain.catalog.model.CategoryTreeResponse

/**
 * The category path analytics log for a product ("/first/second/"), built as the cart's product
 * mappers build it.
 */
object CategoryPathFormatter {
    fun format(categoryTree: CategoryTreeResponse?): String = buildCategoryPath(categoryTree)
}
