/*
 * Holds one product's detail data and converts it to the catalog ProductModel. Most item-level
 * values are read from the first element of items, so a product with several items shows only that
 * first one. Null values fall back to empty strings, zero, -1 or an empty list.
 */
package com.norvilio.reg.spid35app.productdetail.domain.model.productdetail

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.productdetail.data.remote.model.skuresponse.Properties
import java.io.Serializable

/**
 * Serializable lets the whole detail be passed as one value, so any new field must also be
 * Serializable.
 */
@Keep
data class ProductDetail(
    val name: String?,
    val id: String?,
    val description: String?,
    val titleTag: String?,
    val brand: String?,
    val categoryId: String?,
    val linkText: String?,
    val properties: Properties?,
    val metaTagDescription: String?,
    val categoryTree: String?,
    val firstLevelCategoryId: Int? = null,
    val secondLevelCategoryId: Int? = null,
    val items: ArrayList<Item>?,
    val pricePerMeasurementUnit: Float,
    val badges: Badges?,
    val cartLimit: Int? = -1,
    val skuDataMeasurementUnitUn: String? = "",
    val itemsMeasurementUnit: String? = "",
    val itemsUnitMultiplier: Double? = 1.0,
    val calculatedPromotions: ArrayList<CalculatedPromotion>? = null
): Serializable{

    private val flagNutricional: List<String>? get() = properties?.flagNutricional
    /**
     * Takes refId from the first skuData entry only and is null when properties or skuData are
     * missing or empty.
     */
    private val refId: String? get() = properties?.skuData?.firstOrNull()?.refId

    /**
     * Compares the first item's price with its list price. For example, price 8.5 against list
     * price 10.0 gives true. When both are missing, both default to 0.0 and the result is false.
     */
    fun isProductWithDiscount(): Boolean {
        val price = this.items?.firstOrNull()?.prices?.price?: 0.0f
        val listPrice = this.items?.firstOrNull()?.prices?.listPrice?: 0.0f

        return price < listPrice
    }

    /**
     * itemId falls back from the first item's id to the product id and then to an empty string.
     * position is always -1, and imageUrl is the first image of the same list passed as images.
     */
    fun toProductModel(): ProductModel {
        return ProductModel(
            itemId = items?.firstOrNull()?.id ?: id ?: "",
            description = description ?: "",
            complementName = items?.firstOrNull()?.complementName ?: "",
            name = name ?: "",
            imageUrl = items?.firstOrNull()?.images?.firstOrNull() ?: "",
            price = items?.firstOrNull()?.prices?.price ?: 0.0f,
            listPrice = items?.firstOrNull()?.prices?.listPrice ?: 0.0f,
            availableQuantity = items?.firstOrNull()?.availableQuantity ?: -1,
            pricePerMeasurementUnit = this.pricePerMeasurementUnit.toDouble(),
            cartLimit = this.cartLimit ?: -1,
            categoryId = this.categoryId ?: "",
            badges = this.badges,
            position = -1,
            brand = this.brand ?: "",
            categoryTree = this.categoryTree ?: "",
            images = items?.firstOrNull()?.images ?: emptyList(),
            flagNutricional = this.flagNutricional,
            refId = this.refId,
            skuDataMeasurementUnitUn = this.skuDataMeasurementUnitUn,
            itemsMeasurementUnit = this.itemsMeasurementUnit,
            itemsUnitMultiplier = this.itemsUnitMultiplier,
            calculatedPromotions = this.calculatedPromotions,
            firstLevelCategoryId = this.firstLevelCategoryId,
            secondLevelCategoryId = this.secondLevelCategoryId,
        )
    }

}
