/*
 * A sealed hierarchy of product bar states. Every variant carries a quantity defaulting to -1 and
 * optional unit data. The four quantity-bearing variants are grouped under ProductsState. Default
 * and DisabledProduct carry no flag. mergeState checks only selected fields of these data classes,
 * not their full structural equality.
 */
package app.pricing

sealed class ProductBarState {
    data class Default(
        val quantity: Int = -1,
        val extraDataProductBar: ExtraDataProductBar2? = null
    ) : ProductBarState()

    data class DisabledProduct(
        val quantity: Int = -1,
        val extraDataProductBar: ExtraDataProductBar2? = null
    ) : ProductBarState()

    data class NoneProduct(
        val quantity: Int = -1,
        val extraDataProductBar: ExtraDataProductBar2? = null,
        val forceDisableAddButton: Boolean = false
    ) : ProductBarState()

    sealed class ProductsState : ProductBarState() {

        data class OneProduct(
            val quantity: Int = -1,
            val extraDataProductBar: ExtraDataProductBar2? = null,
            val forceDisableAddButton: Boolean = false
        ) : ProductsState()

        data class ManyProducts(
            val quantity: Int = -1,
            val extraDataProductBar: ExtraDataProductBar2? = null,
            val forceDisableAddButton: Boolean = false
        ) : ProductsState()

        /**
         * Unlike its siblings, this variant carries showAlertCard rather than
         * forceDisableAddButton. mergeState compares it together with quantity.
         */
        data class LimitedProducts(
            val quantity: Int = -1,
            val extraDataProductBar: ExtraDataProductBar2? = null,
            val showAlertCard: Boolean = false
        ) : ProductsState()

        data class QuantityNotAvailableProduct(
            val quantity: Int = -1,
            val extraDataProductBar: ExtraDataProductBar2? = null,
            val forceDisableAddButton: Boolean = false
        ) : ProductsState()
    }
}
