/*
 * Holds one catalog product from the categories data, plus UI state such as quantity and view
 * type. Every helper reads only the first entry of items. toProductModel maps the product to a
 * ProductModel: missing text becomes empty, missing prices become 0, and missing available
 * quantity or cart limit becomes -2.
 */
package com.norvilio.reg.spid35app.categories.domain.model

import androidx.annotation.Keep

import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

import app.pricing.ProductBarState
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
    val properties: com.norvilio.reg.spid35app.categories.data.remote.model.Properties?,
    val metaTagDescription: String?,
    val categoryTree: String?,
    val firstLevelCategoryId: Int? = null,
    val secondLevelCategoryId: Int? = null,
    val items: ArrayList<Item>?,
    val pricePerMeasurementUnit: Float?,
    val cartLimit: Int?,
    val badges: com.norvilio.reg.spid35app.categories.data.remote.model.Badges?,
    val position: Int = -1,
    val skuDataMeasurementUnitUn: String? = "",
    val itemsMeasurementUnit: String? = "",
    val itemsUnitMultiplier: Double? = 1.0,
    val displayPpumUnit: String? = "",
    var productCategories: Map<String, String>? = null,
    var calculatedPromotions: ArrayList<CalculatedPromotion>? = null,
    @Transient var productBarDataInput2: ProductBarState = ProductBarState.Default(-1),
    @Transient var quantity: Int = 0,
    @Transient var productViewType: QuantityState? = null,
    var adapterPosition: Int = 0,
    var shouldNotifyAnalytics: Boolean = true
) : Serializable {

    fun getFlagNutricional(): List<String>? = properties?.flagNutricional
    /**
     * Returns an empty string when items is null or empty.
     */
    fun getItemId(): String = items?.firstOrNull()?.id ?: ""

    // Counts as a discount only when the price is at least 10% below the list price.
    fun isProductWithDiscount(): Boolean {
        // A missing price or list price is read as 0f, so a product with no list price never
        // counts as discounted.
        val price = items?.firstOrNull()?.prices?.price ?: 0f
        val listPrice = items?.firstOrNull()?.prices?.listPrice ?: 0f

        // For example, list price 100 and price 90 gives 10 >= 10, which is a discount. Price 91
        // gives 9 >= 10, which is not.
        return price < listPrice && (listPrice - price >= listPrice * 0.1)
    }

    /**
     * Returns null when properties or skuData is missing or empty.
     */
    fun getRefId(): String? = properties?.skuData?.firstOrNull()?.refId

    /**
     * The domain Badges is rebuilt from carefulPrices and bestPrice. Both are passed as null when
     * badges is absent.
     */
    fun toProductModel() = ProductModel(
        itemId = items?.firstOrNull()?.id ?: "",
        description = description ?: "",
        complementName = items?.firstOrNull()?.complementName ?: "",
        name = items?.firstOrNull()?.name ?: "",
        imageUrl = items?.firstOrNull()?.images?.firstOrNull() ?: "",
        price = items?.firstOrNull()?.prices?.price ?: 0f,
        listPrice = items?.firstOrNull()?.prices?.listPrice ?: 0f,
        categoryId = categoryId ?: "",
        pricePerMeasurementUnit = pricePerMeasurementUnit?.toDouble(),
        availableQuantity = items?.firstOrNull()?.availableQuantity ?: -2,
        cartLimit = cartLimit ?: -2,
        badges = com.norvilio.reg.spid35app.domain.catalog.model.Badges(
            badges?.carefulPrices,
            badges?.bestPrice
        ),
        position = this.position,
        skuDataMeasurementUnitUn = this.skuDataMeasurementUnitUn,
        itemsMeasurementUnit = itemsMeasurementUnit,
        itemsUnitMultiplier = itemsUnitMultiplier,
        calculatedPromotions = calculatedPromotions,
        adapterPosition = adapterPosition,
        brand = this.brand.orEmpty(),
        productViewType = productViewType,
        categoryTree = this.categoryTree.orEmpty()
    )
}
