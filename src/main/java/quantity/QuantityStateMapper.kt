package quantity

import pricing.PriceUtils
import pricing.QuantityState

/**
 * The quantity control's state for one cart line, by the shared quantity rules.
 */
object QuantityStateMapper {

    /**
     * [stock] is what may still be bought, [maxQuantity] the cart's limit for the item,
     * [unavailableQuantity] the quantity the cart reported unavailable (-1: none), [showAlertCard]
     * whether the line was just added and [disableAdd] whether adding is blocked.
     */
    fun map(
        quantity: Int,
        stock: Int,
        maxQuantity: Int,
        unavailableQuantity: Int,
        showAlertCard: Boolean,
        disableAdd: Boolean
    ): QuantityState = PriceUtils.buildQuantityState(
        quantity = quantity,
        availableQuantity = stock,
        cartLimit = maxQuantity,
        value = unavailableQuantity,
        showAlertCard = showAlertCard,
        forceDisableAddButton = disableAdd
    )
}
