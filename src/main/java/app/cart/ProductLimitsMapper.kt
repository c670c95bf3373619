/*
 * Builds a Limits value from a products response using each product's first item, and turns a
 * category tree into a slash-separated path of at most two levels.
 */
package app.cart

import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CategoryTreeResponse
import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse

/**
 * Products with null or empty items are dropped. Missing fields fall back to "", 0, a multiplier
 * of 1.0 or Badges(null, null). A null products list gives an empty list.
 */
fun ProductsResponse.toProductLimits(): Limits = Limits(
    product = products?.mapNotNull{
        product ->
        product.items?.takeIf{items -> items.isNotEmpty()}?.let{ items ->
            ProductLimitsResponse(
                id = items[0].itemId ?: "",
                availableQuantity = items[0].availableQuantity ?: 0,
                cartLimit = product.cartLimit ?: 0,
                categoryId = product.categoryId ?: "",
                badges = product.badges ?: Badges(null, null),
                unitMultiplier = items[0].unitMultiplier ?: 1.0,
                measurementUnitUn = items[0].measurementUnit ?: "")
        }
    } ?: listOf()
)

fun buildCategoryPath(response: CategoryTreeResponse?): String {
    return response?.let { firstCategory ->
        val firstPathComponent = "/${firstCategory.name}"
        // Only the first child counts: root "A" with children "B" and "C" gives "/A/B/", with no
        // children "/A/", and a null response gives "".
        val secondCategory = firstCategory.children?.takeIf{it.isNotEmpty()}?.let { children ->
            children[0].name.let {
                "/$it"
            }
        } ?: ""
        firstPathComponent + secondCategory + "/"
    } ?: ""
}
