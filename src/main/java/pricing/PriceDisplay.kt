package pricing

/**
 * Formato de visualización del precio en fichas de producto.
 */
sealed class PriceDisplay {
    /** Neither price available */
    object Hidden : PriceDisplay()

    /** Only PPUM available */
    data class ShowPpum(val ppum: String) : PriceDisplay()

    /** Only sale unit available */
    data class ShowSaleUnit(val saleUnit: String) : PriceDisplay()

    /** Both available */
    data class ShowBoth(val ppum: String, val saleUnit: String) : PriceDisplay()
}
