package app.cart

/**
 * Stock and cart limits of a set of products, one entry per product.
 */
data class Limits(
    val product: List<ProductLimitsResponse>
)
