package app.search

import com.norvilio.reg.spid35app.search.domain.model.Product
import app.pricing.applyInput
import pricing.PriceFormatter

fun Product.updateProductView(
    quantity: Int,
    isWeighted: Boolean,
    maxQuantity: Int,
    isUnlimited: Boolean,
): Product {
    val newProduct = copy(quantity = quantity)

    // Without a first item, stock is passed as -2.
    newProduct.productViewType = PriceFormatter.buildQuantityState(
        quantity = newProduct.quantity,
        stock = newProduct.items?.firstOrNull()?.availableQuantity ?: -2,
        cartLimit = newProduct.cartLimit,
        paletteBlocked = maxQuantity,
        isWeighted = isWeighted,
        showPick = isUnlimited
    )

    // Rebuilds the bar input from the view type just computed; a missing multiplier counts as 1.0.
    return newProduct.copy(
        productBarDataInput2 = applyInput(
            current = productBarDataInput2,
            systemState = newProduct.productViewType,
            quantity = newProduct.quantity,
            unit = newProduct.itemsMeasurementUnit.orEmpty(),
            minimum = newProduct.itemsUnitMultiplier ?: 1.0
        ),
        quantity = newProduct.quantity
    )
}
