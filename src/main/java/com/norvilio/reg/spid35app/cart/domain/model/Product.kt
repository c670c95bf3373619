/*
 * Product is a serializable cart item holding identity, price, stock, measurement-unit and
 * promotion data, with defaults for every field but id, name and pricePerMeasurementUnit. It can
 * say whether it is discounted and convert itself to the catalog's ProductModel. The var fields
 * (availableQuantity, categoryId, badges, position, brand, categoryTree, itemQuantity) can change
 * after construction.
 */
package com.norvilio.reg.spid35app.cart.domain.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import java.io.Serializable
import java.util.ArrayList

@Keep
data class Product(
    val id: String,
    val ean: String = "",
    val name: String,
    val description: String? = null,
    val price: Float = 0F,
    val listPrice: Float = 0F,
    val imageUrl: String = "",
    val cartLimit: Int = -1,
    var availableQuantity: Int = -1,
    var categoryId: String = "",
    var badges: Badges? = null,
    var position: Int = -1,
    val skuDataMeasurementUnitUn: String? = "",
    val itemsMeasurementUnit: String? = "",
    val itemsUnitMultiplier: Double? = 1.0,
    val displayPpumUnit: String? = null,
    val pricePerMeasurementUnit: Float?,
    val productCategories: Map<String, String>? = null,
    val calculatedPromotions: ArrayList<CalculatedPromotion>? = null,
    var brand: String = "",
    var categoryTree: String = "",
    var itemQuantity: Int = 0
) : Serializable {
    /**
     * Counts as discounted only when price is strictly below listPrice, so price 8.5 and listPrice
     * 10 gives true, while equal prices or both at the default 0 give false.
     */
    fun isProductWithDiscount() = (price < listPrice)

    /**
     * pricePerMeasurementUnit is widened from Float to Double, with null kept as null, so 2.5F
     * becomes 2.5.
     */
    fun toProductModel(): ProductModel {
        // A null description becomes an empty description and complementName. The -1 defaults pass through
        // unchanged, and ean and position are not carried over.
        return ProductModel(
            itemId = id,
            description = description ?: "",
            complementName = description ?: "",
            name = name,
            imageUrl = imageUrl,
            price = price,
            listPrice = listPrice,
            availableQuantity = availableQuantity,
            pricePerMeasurementUnit = pricePerMeasurementUnit?.toDouble(),
            cartLimit = cartLimit,
            categoryId = categoryId,
            badges = badges,
            skuDataMeasurementUnitUn = skuDataMeasurementUnitUn,
            itemsMeasurementUnit = itemsMeasurementUnit,
            itemsUnitMultiplier = itemsUnitMultiplier,
            itemQuantity = itemQuantity,
            displayPpumUnit = displayPpumUnit,
            productCategories = productCategories,
            calculatedPromotions = calculatedPromotions,
            brand = brand,
            categoryTree = categoryTree
        )
    }
}
