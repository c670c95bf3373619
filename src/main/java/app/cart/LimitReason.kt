/*
 * Four named reasons a cart quantity can be limited.
 */
package app.cart

enum class LimitReason{
    CART_LIMIT,
    AVAILABLE_QUANTITY,
    ITEM_QUANTITY_NOT_AVAILABLE,
    OTHER
}
