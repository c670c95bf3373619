package app.pricing

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import pricing.PriceUtils

/**
 * Returns true if the product is cheaper than its list price by at least 10%
 * of the list price.
 */
fun ProductModel.hasDiscount(): Boolean =
    price < listPrice && (listPrice - price) >= (listPrice * 0.1)

/**
 * Returns a new [ProductModel] with the given quantity and computed view state.
 *
 * The copy gets its [ProductModel.productViewType] resolved from the quantity and limits,
 * and its [ProductModel.productBarDataInput2] recomputed from this product's bar data.
 *
 * @param newQuantity The new quantity to apply to the cloned product.
 * @param isSpecial Flag passed to the view type resolution and stored on the copy.
 * @param stockLimit Stock quantity limit used to resolve the view type.
 * @param isOffer Flag passed to the view type resolution and stored on the copy.
 */
fun ProductModel.withViewState(
    newQuantity: Int,
    isSpecial: Boolean,
    stockLimit: Int,
    isOffer: Boolean,
): ProductModel {
    // The new quantity is applied first so that the view type below is resolved against it, not
    // the old quantity.
    val cloned = copy(quantity = newQuantity)
    cloned.productViewType = PriceUtils.buildQuantityState(
        quantity = cloned.quantity,
        availableQuantity = cloned.availableQuantity,
        cartLimit = cloned.cartLimit,
        value = stockLimit,
        showAlertCard = isSpecial,
        forceDisableAddButton = isOffer,
    )
    val resolvedQty = cloned.quantity
    val resolvedUnit = cloned.itemsMeasurementUnit.orEmpty()
    // Fall back to a multiplier of 1.0 when none is set.
    val resolvedMultiplier = cloned.itemsUnitMultiplier?.toDouble() ?: 1.0
    // Bar data depends on the view type assigned above, so this final copy must be built after
    // that assignment.
    return cloned.copy(
        quantity = resolvedQty,
        showAlertCard = isSpecial,
        forceDisableAddButton = isOffer,
        productBarDataInput2 = applyInput(
            productBarDataInput2,
            cloned.productViewType,
            resolvedQty,
            resolvedUnit,
            resolvedMultiplier,
        ),
    )
}
