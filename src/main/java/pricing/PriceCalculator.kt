package pricing

/**
 * The price a cart line is compared at: the shown price and whether no discount applies.
 */
object PriceCalculator {

    fun comparablePrice(
        price: Float,
        listPrice: Float,
        sellingPrice: Float,
        discountRatio: Float
    ): Pair<Float, Boolean> = PriceUtils.resolveDiscount(price, listPrice, sellingPrice, discountRatio)
}
