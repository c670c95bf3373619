/*
 * Search-result product record that carries catalog fields from the search data together with
 * per-screen UI state. The helper methods and the conversion to ProductModel read prices, ids and
 * images from the first entry of items only, so any later items are ignored. Missing values are
 * replaced by empty strings, zero prices or negative sentinels rather than nulls.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep
import app.pricing.ProductBarState
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.search.data.remote.model.Properties
import pricing.QuantityState
import java.io.Serializable

@Keep
data class Product(
    val name: String?,
    val id: String?,
    val description: String?,
    val titleTag: String?,
    val brand: String?,
    val categoryId: String?,
    val linkText: String?,
    val properties: Properties? = null,
    val metaTagDescription: String?,
    val categoryTree: String? = null,
    val firstLevelCategoryId: Int? = null,
    val secondLevelCategoryId: Int? = null,
    val items: ArrayList<Item>?,
    val productClusters: Any? = null,
    val pricePerMeasurementUnit: Float?,
    val cartLimit: Int? = -1,
    val badges: Badges?,
    val skuDataMeasurementUnitUn: String? = "",
    val itemsMeasurementUnit: String? = "",
    val itemsUnitMultiplier: Double? = 1.0,
    val displayPpumUnit: String? = "",
    var productCategories: Map<String, String>? = null,
    val position: Int = -1,
    val calculatedPromotions: ArrayList<CalculatedPromotion>? = null,
    @Transient var productBarDataInput2: ProductBarState = ProductBarState.Default(quantity = -1),
    @Transient var quantity: Int = 0,
    @Transient var productViewType: QuantityState? = null,
    var adapterPosition: Int = 0,
    var shouldNotifyAnalytics: Boolean = true,
) : Serializable {

    /**
     * Missing prices fall back to 0, so with price 8.5 and listPrice 10 this is true, but with
     * listPrice missing it compares 8.5 < 0 and gives false.
     */
    fun isProductWithDiscount(): Boolean {
        val spotPrice: Float = items?.firstOrNull()?.prices?.price ?: 0F
        val listPrice: Float = items?.firstOrNull()?.prices?.listPrice ?: 0F
        return spotPrice < listPrice
    }

    fun getFlagNutricional(): List<String>? {
        return properties?.flagNutricional
    }

    /**
     * Gives an empty string when items is null or empty.
     */
    fun getItemId(): String {
        return items?.firstOrNull()?.id ?: ""
    }

    /**
     * Null when properties, skuData or its first entry is missing.
     */
    fun getRefId(): String? {
       return properties?.skuData?.firstOrNull()?.refId
    }

    /**
     * Missing available quantity and cart limit both become -2 here, which is distinct from the
     * cartLimit default of -1. The first image and the images list both come from the same first
     * item.
     */
    fun toProductModel(): ProductModel {
        return ProductModel(

            this.items?.firstOrNull()?.id ?: "",
            this.description ?: "",
            this.items?.firstOrNull()?.complementName ?: "",
            this.items?.firstOrNull()?.name ?: "",
            this.items?.firstOrNull()?.images?.firstOrNull() ?: "",
            this.items?.firstOrNull()?.prices?.price ?: 0F,
            this.items?.firstOrNull()?.prices?.listPrice ?: 0F,
            this.items?.firstOrNull()?.availableQuantity ?: -2,
            this.pricePerMeasurementUnit?.toDouble(),
            this.cartLimit ?: -2,
            this.categoryId ?: "",
            this.badges,
            skuDataMeasurementUnitUn = this.skuDataMeasurementUnitUn,
            itemsMeasurementUnit = this.itemsMeasurementUnit,
            itemsUnitMultiplier = this.itemsUnitMultiplier,
            calculatedPromotions = this.calculatedPromotions,
            productCategories = this.productCategories,
            productViewType =  this.productViewType,
            adapterPosition =  this.adapterPosition,
            brand = this.brand ?: "",
            categoryTree = this.categoryTree ?: "",
            images = this.items?.firstOrNull()?.images ?: emptyList(),
            flagNutricional = this.getFlagNutricional()
        )
    }

}
