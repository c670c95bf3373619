/*
 * Holds one catalog product's data together with the mutable UI state of its quantity controls,
 * and derives the alert reason and count from its current quantity state. Java serialization skips
 * the @Transient fields.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import app.cart.LimitReason
import app.pricing.ProductBarState
import java.io.Serializable
import pricing.QuantityState

@Keep
data class ProductModel(
    val itemId: String,
    val description: String,
    val complementName: String? = "",
    val name: String,
    val imageUrl: String = "",
    val price: Float,
    val listPrice: Float,
    val availableQuantity: Int = -1,
    val pricePerMeasurementUnit: Double? = 0.0,
    val cartLimit: Int = -1,
    val categoryId: String = "",
    val badges: Badges?,
    val position: Int = -1,
    val skuDataMeasurementUnitUn: String? = "",
    val itemsMeasurementUnit: String? = "",
    val itemsUnitMultiplier: Double? = 1.0,
    val ean: String? = "",
    val displayPpumUnit: String? = null,
    val calculatedPromotions: ArrayList<CalculatedPromotion>?,
    var productCategories: Map<String, String>? = null,
    @Transient var productBarDataInput2: ProductBarState = ProductBarState.Default(-1),
    @Transient var quantity: Int = 0,
    @Transient var productViewType: QuantityState? = null,

    var showAlertCard: Boolean = false,
    var forceDisableAddButton: Boolean = false,
    var adapterPosition: Int = 0,
    var brand: String = "",
    var categoryTree: String = "",
    val firstLevelCategoryId: Int? = null,
    val secondLevelCategoryId: Int? = null,
    var itemListName: String = "",
    var itemQuantity: Int = 0,
    var isPersonalize: Boolean = false,
    val images: List<String> = emptyList(),
    var flagNutricional: List<String>? = null,
    var refId: String? = null,
    var shouldNotifyAnalytics: Boolean = true
) : Serializable {
    /**
     * Returns the prefix only when isPersonalize is true and an empty string otherwise, so callers
     * can always prepend the result.
     */
    fun getPersonalizePrefix(): String {
        return if (isPersonalize) {
            PERSONALIZE_PREFIX
        } else {
            ""
        }
    }

    /**
     * CartLimit and AvailableQuantity give their own reason only when that state's showAlertCard
     * is true. Otherwise they give OTHER, as a null or any other state does.
     * ItemQuantityNotAvailable gives its reason without checking a flag.
     */
    val alertCardLaunchedEffectKey: LimitReason
        get() = when (productViewType) {
            is QuantityState.CartLimit -> {
                // The explicit cast is needed because productViewType is a var, and Kotlin cannot
                // smart-cast a mutable property after the is check.
                val productState = productViewType as QuantityState.CartLimit
                when (productState.showAlertCard) {
                    true -> LimitReason.CART_LIMIT
                    else -> LimitReason.OTHER
                }
            }

            is QuantityState.AvailableQuantity -> {
                val productState = productViewType as QuantityState.AvailableQuantity
                when (productState.showAlertCard) {
                    true -> LimitReason.AVAILABLE_QUANTITY
                    else -> LimitReason.OTHER
                }
            }

            is QuantityState.ItemQuantityNotAvailable -> LimitReason.ITEM_QUANTITY_NOT_AVAILABLE
            else -> LimitReason.OTHER
        }

    /**
     * Returns the value carried by whichever of the three limit states is set, so a CartLimit
     * holding 5 yields 5. A null or any other state yields -1.
     */
    val alertCardMessageQuantity: Int
        get() = when (productViewType) {
            is QuantityState.CartLimit -> (productViewType as QuantityState.CartLimit).value
            is QuantityState.AvailableQuantity -> (productViewType as QuantityState.AvailableQuantity).value
            is QuantityState.ItemQuantityNotAvailable -> (productViewType as QuantityState.ItemQuantityNotAvailable).value
            else -> -1
        }

    companion object {
        /**
         * Used by getPersonalizePrefix.
         */
        private const val PERSONALIZE_PREFIX = "Personalize: "
    }
}
