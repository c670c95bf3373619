/*
 * Returns a copy of a Product with a new quantity, a quantity state rebuilt by PriceUtils, and bar
 * input recomputed by applyInput from that state. Each step works on a fresh copy, so the receiver
 * object is not reassigned.
 */
package app.cart2

import app.pricing.applyInput
import com.norvilio.reg.spid35app.categories.domain.model.Product
import pricing.PriceUtils

fun Product.updateProductQuantity(
    newQuantity: Int,
    isWeighted: Boolean,
    minQuantity: Int,
    isSelected: Boolean
): Product {
    // 1) Copiamos el producto con el nuevo quantity (sin tocar barData)
    val updated =
        copy(quantity = newQuantity)
            .apply {
                // The state is set inside apply on the new copy. When items is null or empty, -2
                // is passed as availableQuantity.
                productViewType =
                    PriceUtils.buildQuantityState(
                        quantity = quantity,
                        availableQuantity = items?.firstOrNull()?.availableQuantity ?: -2,
                        cartLimit = cartLimit,
                        value = minQuantity,
                        showAlertCard = isWeighted,
                        forceDisableAddButton = isSelected
                    )
            }
    // 2) Determinar cantidad y unidades (weight o unidad)
    val qty = updated.quantity
    // A missing unit becomes an empty string and a missing multiplier becomes 1.0, so applyInput
    // gets non-null values.
    val measurement = updated.itemsMeasurementUnit.orEmpty()
    val multiplier = updated.itemsUnitMultiplier ?: 1.0
    // This is read from the receiver, but the first copy carried the same value over.
    val oldInput = productBarDataInput2
    val newInput =
        applyInput(oldInput, updated.productViewType, qty, measurement, multiplier)

    // The quantity is unchanged here, since qty came from updated, so this copy only stores the
    // new input.
    return updated.copy(
        quantity = qty,
        productBarDataInput2 = newInput
    )
}
