package state

import app.pricing.applyInput
import com.norvilio.reg.spid35app.search.domain.model.Product
import pricing.PriceUtils

/**
 * The search result as its card must show now: [quantity] in the cart, the alert card while an
 * update is pending ([isUpdating]), the not-available state while an add waits with its
 * [stockQuantity] (-1 when none waits), and the add button enabled only when [isEnabled]. The bar
 * data follow the new quantity state.
 */
fun applyCartState(
    product: Product,
    quantity: Int,
    isUpdating: Boolean,
    stockQuantity: Int,
    isEnabled: Boolean
): Product {
    val quantityState = PriceUtils.buildQuantityState(
        quantity = quantity,
        availableQuantity = product.items?.firstOrNull()?.availableQuantity,
        cartLimit = product.cartLimit,
        value = stockQuantity,
        showAlertCard = isUpdating,
        forceDisableAddButton = !isEnabled
    )
    val barData = applyInput(
        product.productBarDataInput2,
        quantityState,
        quantity,
        product.itemsMeasurementUnit.orEmpty(),
        product.itemsUnitMultiplier ?: 1.0
    )
    return product.copy(quantity = quantity, productViewType = quantityState, productBarDataInput2 = barData)
}
