package analytics2

/**
 * A product event under the names the cart screen builds it with: [list] is the item variant,
 * [onSale] the list id, [action] the list name and [couponName] the promotion name.
 */
fun ProductAnalytics(
    id: String,
    name: String,
    category: String,
    list: String,
    brand: String,
    price: Float,
    currency: String,
    onSale: String,
    action: String = "",
    quantity: Int,
    pos: Int = -1,
    couponName: String
): ProductAnalytics = ProductAnalytics(
    id, name, category, list, brand, price.toDouble(), currency, onSale, action, quantity.toLong(), pos, "", couponName
)
