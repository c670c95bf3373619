/*
 * Sealed set of quantity-control states returned by PriceUtils.buildQuantityState. The limit
 * states carry the limit that was reached and an alert flag, and the item states carry a flag that
 * disables adding.
 */
package pricing

sealed class QuantityState {
    data class AvailableQuantity(val value: Int, val showAlertCard: Boolean) : QuantityState()
    data class ItemQuantityNotAvailable(val value: Int, val currentQuantity: Int, val forceDisableAddButton: Boolean) :
        QuantityState()

    data class UniqueItem(val forceDisableAddButton: Boolean) : QuantityState()
    data class CommonItem(val forceDisableAddButton: Boolean) : QuantityState()
    data class CartLimit(val value: Int, val showAlertCard: Boolean) : QuantityState()
    data class NonItem(val forceDisableAddButton: Boolean) : QuantityState()
    object NoQuantity : QuantityState()

    companion object {
        /**
         * buildQuantityState chooses ItemQuantityNotAvailable only when the value it is given is
         * above this 0.
         */
        const val DEFAULT_VALUE = 0
    }
}
