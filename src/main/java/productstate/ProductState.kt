package productstate

import app.pricing.applyInput
import com.norvilio.reg.spid35app.categories.domain.model.Product
import pricing.PriceUtils

/**
 * The product as its row must show now: [quantity] in the cart, the alert card while a removal
 * is pending ([isWaitingRemove]), the not-available state while an add waits with its
 * [originalQuantity] (-1 when none waits), and the add button disabled when
 * [forceDisableAddButton]. The bar data follow the new quantity state.
 */
fun updateProductState(
    product: Product,
    quantity: Int,
    isWaitingRemove: Boolean,
    originalQuantity: Int,
    forceDisableAddButton: Boolean
): Product {
    val quantityState = PriceUtils.buildQuantityState(
        quantity = quantity,
        availableQuantity = product.items?.firstOrNull()?.availableQuantity,
        cartLimit = product.cartLimit,
        value = originalQuantity,
        showAlertCard = isWaitingRemove,
        forceDisableAddButton = forceDisableAddButton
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
