/*
 * Rebuilds a Product for a new quantity in three steps: copy it with the quantity, compute its
 * productViewType through PriceUtils.buildQuantityState, then copy again with productBarDataInput2
 * recomputed by applyInput from that state.
 */
package app.search

import com.norvilio.reg.spid35app.search.domain.model.Product
import app.pricing.applyInput
import pricing.PriceUtils

fun Product.updateProductView(
    quantity: Int,
    isWeighted: Boolean,
    maxQuantity: Int,
    isUnlimited: Boolean,
): Product {
    val newProduct = copy(quantity = quantity)

    // A product with no items passes -2 as the available quantity.
    newProduct.productViewType = PriceUtils.buildQuantityState(
        quantity = newProduct.quantity,
        availableQuantity = newProduct.items?.firstOrNull()?.availableQuantity ?: -2,
        cartLimit = newProduct.cartLimit,
        value = maxQuantity,
        showAlertCard = isWeighted,
        forceDisableAddButton = isUnlimited
    )

    // A null unit and a null multiplier fall back to orEmpty and 1.0 before reaching applyInput.
    return newProduct.copy(
        productBarDataInput2 = applyInput(
            currentState = productBarDataInput2,
            quantityState = newProduct.productViewType,
            quantity = newProduct.quantity,
            measurementUnitUn = newProduct.itemsMeasurementUnit.orEmpty(),
            unitMultiplier = newProduct.itemsUnitMultiplier ?: 1.0
        ),
        quantity = newProduct.quantity
    )
}
