/*
 * Turns raw price, measurement and stock figures into values for display: discount checks, weight
 * and unit-price strings, a PriceDisplay variant and a QuantityState. Every helper sits in the
 * companion object and keeps no state, so calls need no order. resolveDiscount builds on
 * shouldShowDiscount, and buildPriceDisplay passes its raw unit price through formatUnitPrice.
 */
package pricing

import android.content.Context
import kotlin.math.floor

/**
 * Price formatting and display decision helpers.
 */
class PriceUtils {
    companion object {

        // ========== Discount Logic ==========

        fun shouldShowDiscount(
            price: Float,
            listPrice: Float,
            salePrice: Float = 0f,
            discountRatio: Float
        ): Boolean = if (salePrice <= 0f) {
            // Without a positive sale price the regular price is tested: listPrice 100, price 80,
            // ratio 0.1 gives a gap of 20, which is at least 10, so true.
            price < listPrice && ((listPrice - price) >= (discountRatio * listPrice))
        } else {
            // A positive salePrice takes over the test, so equal prices, or a gap below ratio
            // times listPrice, give false.
            salePrice < listPrice && ((listPrice - salePrice) >= (discountRatio * listPrice))
        }

        /**
         * Returns the price to show and a flag that is false when a discount qualifies and true
         * when it does not. In the second case salePrice is returned exactly as passed.
         */
        fun resolveDiscount(
            price: Float,
            listPrice: Float,
            salePrice: Float,
            discountRatio: Float
        ): Pair<Float, Boolean> = if (shouldShowDiscount(price, listPrice, salePrice, discountRatio)) {
            // Exactly 0 means no sale price, so the regular price is shown: price 80 with
            // salePrice 0 gives 80 paired with false.
            val displayPrice = if (salePrice == 0f) price else salePrice
            displayPrice to false
        } else {
            salePrice to true
        }

        // ========== Measurement Formatting ==========

        // Uppercases only the first character, leaving the rest untouched
        private fun capitalizeFirst(value: String): String =
            if (value.isNotEmpty()) value.substring(0, 1).uppercase() + value.substring(1) else value

        /**
         * Only the unit "kg" yields a weight string, and every other unit returns the bare
         * quantity. For kg, the unit weight is rounded to three decimals and multiplied by the
         * quantity. The result is then printed either as a whole number or with at most two
         * decimals, followed by "Kg" unless omitUnit is set.
         */
        fun formatMeasurement(
            quantity: Int,
            unitWeight: Double,
            measurementUnitUn: String,
            omitUnit: Boolean = false
        ): String = if (measurementUnitUn == "kg") {
            // Example: quantity 3 with unitWeight 0.3333 gives 3 times 0.333, about 0.999.
            val unitQuantity = (quantity.toFloat() * (Math.round(unitWeight * 1000) / 1000.0)).toDouble()
            val decimalPart = unitQuantity - floor(unitQuantity)
            // 0.999 has a fractional part, so it is rounded to two decimals and prints as 1.0Kg.
            // By contrast, 2 times 0.5 is exactly 1.0 and prints as 1Kg.
            if (decimalPart > 0) {
                "${Math.round(unitQuantity * 100) / 100.0}${if (!omitUnit) capitalizeFirst(measurementUnitUn) else ""}"
            } else {
                "${unitQuantity.toInt()}${if (!omitUnit) capitalizeFirst(measurementUnitUn) else ""}"
            }
        } else {
            "${quantity}"
        }

        /**
         * An empty result for "un" or an empty unit is what buildPriceDisplay reads as no unit
         * price.
         */
        fun formatUnitPrice(unitPrice: Double, measurementUnitUn: String): String {
            if (measurementUnitUn == "un" || measurementUnitUn.isEmpty()) return ""
            // The value is rounded to three decimals, then to two: 12.3456 with "kg" becomes
            // 12.346 and then 12.35Kg.
            val roundedPrice = (Math.round(unitPrice * 1000) / 1000.0).toFloat()
            return "${Math.round(roundedPrice * 100.0) / 100.0}${capitalizeFirst(measurementUnitUn)}"
        }

        /**
         * Builds the price display variant for a product card.
         *
         * @param ppum Unit measurement label, uppercased when no [ppumLabel] is given
         * @param pum Measurement unit of the unit price
         * @param discountPerUnitMeasurementValue Raw unit price (0 = absent)
         * @param priceFormatter Formatter for the sale price
         * @param salePrice The sale price (absent or 0 = no PPUM)
         * @param country Country code for formatter
         * @param context Android context for resource string lookups
         * @param checkoutLabelResId String resource combining the unit label and the formatted price
         * @param ppumLabel Unit label used instead of the uppercased [ppum] when not empty
         */
        fun buildPriceDisplay(
            ppum: String?,
            pum: String?,
            discountPerUnitMeasurementValue: Double?,
            priceFormatter: app.validation.PriceFormatter,
            salePrice: Float?,
            country: String,
            context: Context,
            checkoutLabelResId: Int,
            ppumLabel: String?
        ): PriceDisplay {
            // Relevance signals
            val hasPpum = !ppum.isNullOrEmpty() && (salePrice ?: 0f) > 0f
            // Requires a non-empty pum and a non-null raw unit price other than 0.0.
            val hasPum = !pum.isNullOrEmpty() && (discountPerUnitMeasurementValue ?: 0.0) != 0.0

            // Formatted PPUM label and price
            val ppumFormatted = if (hasPpum) {
                // This branch runs only when salePrice is above zero.
                val formataPrice = priceFormatter.format(salePrice, country)
                // A non-empty ppumLabel wins. Otherwise ppum, which hasPpum guarantees is
                // non-empty, is uppercased, so "kg" becomes "KG".
                val unitLabel = if (ppumLabel.isNullOrEmpty()) {
                    ppum!!.uppercase()
                } else {
                    ppumLabel
                }
                // The string resource receives the unit label and the formatted price, in that
                // order, as its format arguments.
                context.resources.getString(checkoutLabelResId, unitLabel, formataPrice)
            } else ""

            // Formatted unit price
            var pumFormatted = ""
            // The unit price counts only if formatUnitPrice returns text, so a pum of "un" hides
            // it even with a non-zero value.
            val showPUM = if (hasPum) {
                // Both non-null assertions hold because hasPum already checked both values.
                pumFormatted = formatUnitPrice(discountPerUnitMeasurementValue!!, pum!!)
                pumFormatted.isNotEmpty()
            } else false

            // Decision logic
            return when {
                // Branches are checked in order: both present gives ShowBoth, neither gives
                // Hidden, PPUM alone gives ShowPpum, and otherwise ShowSaleUnit carries the
                // unit-price string.
                hasPpum && showPUM -> PriceDisplay.ShowBoth(ppumFormatted, pumFormatted)
                !hasPpum && !showPUM -> PriceDisplay.Hidden
                hasPpum -> PriceDisplay.ShowPpum(ppumFormatted)
                else -> PriceDisplay.ShowSaleUnit(pumFormatted)
            }
        }

        // ========== Quantity State Builder ==========

        fun buildQuantityState(
            quantity: Int,
            availableQuantity: Int? = null,
            cartLimit: Int? = null,
            value: Int = -1,
            showAlertCard: Boolean = false,
            forceDisableAddButton: Boolean = false
        ): QuantityState {
            // Each limit counts only when present and at least 1, so null, zero and negative
            // values all count as absent.
            val hasCartLimit = cartLimit?.let { it >= 1 } ?: false
            val hasAvailableQuantity = availableQuantity?.let { it >= 1 } ?: false

            return when {
                // Zero stock wins over every other input, including the quantity already chosen.
                availableQuantity == 0 -> {
                    QuantityState.NoQuantity
                }

                quantity == 0 -> {
                    QuantityState.NonItem(forceDisableAddButton = forceDisableAddButton)
                }

                // A value above DEFAULT_VALUE (0) is reported together with the current quantity.
                // The default of -1 never reaches this branch.
                value > QuantityState.DEFAULT_VALUE -> QuantityState.ItemQuantityNotAvailable(
                    value = value,
                    currentQuantity = quantity,
                    forceDisableAddButton = forceDisableAddButton,
                )

                // With both limits set, the smaller one binds, and a tie picks the cart limit. For
                // example, stock 5 with limit 3 and quantity 3 gives CartLimit(3), while quantity
                // 2 gives CommonItem.
                hasCartLimit && hasAvailableQuantity -> {
                    val result = if (availableQuantity!! < cartLimit!!) {
                        QuantityState.AvailableQuantity(availableQuantity, showAlertCard)
                    } else {
                        QuantityState.CartLimit(cartLimit, showAlertCard)
                    }
                    when (result) {
                        is QuantityState.AvailableQuantity -> if (quantity < result.value) {
                            // Below the binding limit, a quantity of exactly 1 gives UniqueItem
                            // and any other count gives CommonItem.
                            if (quantity == 1) {
                                QuantityState.UniqueItem(forceDisableAddButton = forceDisableAddButton)
                            } else {
                                QuantityState.CommonItem(forceDisableAddButton = forceDisableAddButton)
                            }
                        } else result

                        is QuantityState.CartLimit -> if (quantity < result.value) {
                            if (quantity == 1) {
                                QuantityState.UniqueItem(forceDisableAddButton = forceDisableAddButton)
                            } else {
                                QuantityState.CommonItem(forceDisableAddButton = forceDisableAddButton)
                            }
                        } else result

                        else -> QuantityState.CommonItem(forceDisableAddButton = forceDisableAddButton)
                    }
                }

                // With no usable limit, only the choice between one unit and several remains.
                !hasCartLimit && !hasAvailableQuantity -> {
                    if (quantity == 1) {
                        QuantityState.UniqueItem(forceDisableAddButton = forceDisableAddButton)
                    } else {
                        QuantityState.CommonItem(forceDisableAddButton = forceDisableAddButton)
                    }
                }

                // Only stock is set here. Reaching or exceeding it, for example stock 4 with
                // quantity 4, gives AvailableQuantity.
                hasAvailableQuantity -> {
                    if (quantity >= availableQuantity!!) {
                        QuantityState.AvailableQuantity(
                            value = availableQuantity,
                            showAlertCard = showAlertCard,
                        )
                    } else {
                        if (quantity == 1) {
                            QuantityState.UniqueItem(forceDisableAddButton = forceDisableAddButton)
                        } else {
                            QuantityState.CommonItem(forceDisableAddButton = forceDisableAddButton)
                        }
                    }
                }

                else -> {
                    // This case is reached only when the cart limit alone is at least 1, so the
                    // assertion holds. A quantity at or above the limit gives CartLimit.
                    if (quantity >= cartLimit!!) {
                        QuantityState.CartLimit(cartLimit, showAlertCard)
                    } else {
                        if (quantity == 1) {
                            QuantityState.UniqueItem(forceDisableAddButton = forceDisableAddButton)
                        } else {
                            QuantityState.CommonItem(forceDisableAddButton = forceDisableAddButton)
                        }
                    }
                }
            }
        }
    }
}
