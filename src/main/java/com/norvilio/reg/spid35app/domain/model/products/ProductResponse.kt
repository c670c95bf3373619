/*
 * Holds one product as deserialized by Gson from a catalog response, together with client-side
 * cart and display state for the same product. The read helpers and toProductModel take item-level
 * data only from the first entry of items, so any later items are ignored.
 * updateProductDataAndState returns a copy with a new quantity and recomputes productViewType,
 * then productBarDataInput2 from that new view type. toProductModel flattens the response plus
 * that state into a ProductModel, filling missing values with defaults.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep
import app.cart.buildCategoryPath
import app.pricing.ProductBarState
import app.pricing.applyInput
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.CategoryTreeResponse
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.google.gson.annotations.SerializedName
import pricing.PriceUtils
import pricing.QuantityState

@Keep
data class ProductResponse(
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("titleTag")
    val titleTag: String?,
    @SerializedName("metaTagDescription")
    val metaTagDescription: String?,
    @SerializedName("properties")
    val properties: PropertyResponse?,
    @SerializedName("categoryId")
    val categoryId: String?,
    @SerializedName("categoryTree")
    val categoryTree: CategoryTreeResponse?,
    @SerializedName("linkText")
    val linkText: String?,
    @SerializedName("productClusters")
    val productClusters: Any?,
    @SerializedName("items")
    val items: List<ItemResponse>?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("contenido")
    val content: String?,
    @SerializedName("cartLimit")
    val cartLimit: Int?,
    @SerializedName("badges")
    val badges: Badges?,
    @SerializedName("displayPpumUnit")
    val displayPpumUnit: String?,
    @SerializedName("pricePerMeasurementUnit")
    val pricePerMeasurementUnit: Float?,
    @SerializedName("productCategories")
    var productCategories: Map<String, String>? = null,
    @SerializedName("position")
    val position: Int? = -1,
    @SerializedName("calculatedPromotions")
    val calculatedPromotions: ArrayList<CalculatedPromotion>? = null,
    @Transient
    var productBarDataInput2: ProductBarState? = ProductBarState.Default(-1),
    @Transient
    var quantity: Int = 0,
    @Transient
    var productViewType: QuantityState? = null,
    var adapterPosition: Int = 0,
    var shouldNotifyAnalytics: Boolean = true
) {
    // Returns the empty string when items is null or empty or the first item has no itemId.
    fun getItemId(): String = items?.firstOrNull()?.itemId ?: ""

    // Null whenever properties, skuData or its first entry is missing.
    fun getRefId(): String? = this.properties?.skuData?.firstOrNull()?.refId

    // Null entries are dropped, but the result is null only when properties or flagNutricional is
    // itself null.
    fun getFlagNutricional(): List<String>? = this.properties?.flagNutricional?.filterNotNull()

    // Falls back to 1.0, so a value multiplied by it stays unchanged when there is no item or
    // multiplier.
    fun getItemsUnitMultiplier(): Double = items?.firstOrNull()?.unitMultiplier ?: 1.0

    // Empty string when there is no first item or it has no measurement unit.
    fun getItemsMeasurementUnit(): String = items?.firstOrNull()?.measurementUnit ?: ""

    // Only an explicit availableQuantity of 0 means no stock: 5 gives true, 0 gives false, and a
    // null items list or null quantity also gives true because null != 0.
    fun getHasStock(): Boolean = this.items?.firstOrNull()?.availableQuantity != 0

    // Copies the product with the new quantity and recomputes its view type and product bar state.
    fun updateProductDataAndState(quantity: Int, showRemainingStockWarning: Boolean = false, productPosition: Int = -1, animate: Boolean = false): ProductResponse =
        this.copy(quantity = quantity).also { updatedProduct ->
            updatedProduct.productViewType = PriceUtils.buildQuantityState(updatedProduct.quantity, updatedProduct.items?.firstOrNull()?.availableQuantity ?: -2, updatedProduct.cartLimit, productPosition, showRemainingStockWarning, animate)
            // Runs after the view type is set because that new value is passed in; a null bar
            // state restarts from Default(-1) rather than skipping the update.
            updatedProduct.productBarDataInput2 = applyInput(productBarDataInput2 ?: ProductBarState.Default(-1), updatedProduct.productViewType, updatedProduct.quantity, updatedProduct.getItemsMeasurementUnit(), updatedProduct.getItemsUnitMultiplier())
        }

    // Missing text becomes "", missing prices 0.0f, and missing availableQuantity or cartLimit -2,
    // the same fallback updateProductDataAndState passes for stock. complementName,
    // itemsMeasurementUnit and itemsUnitMultiplier stay nullable here, unlike the getters that
    // default them.
    fun toProductModel(): ProductModel {
        // categoryTree is flattened by buildCategoryPath, while the level ids come from the tree
        // root; quantity, productViewType and adapterPosition pass the current view state into the
        // model.
        return ProductModel(
            itemId = items?.firstOrNull()?.itemId ?: "",
            description = description ?: "",
            complementName = items?.firstOrNull()?.complementName,
            name = items?.firstOrNull()?.name ?: "",
            imageUrl = items?.firstOrNull()?.images?.firstOrNull() ?: "",
            price = items?.firstOrNull()?.prices?.price ?: 0.0f,
            listPrice = items?.firstOrNull()?.prices?.listPrice ?: 0.0f,
            availableQuantity = items?.firstOrNull()?.availableQuantity ?: -2,
            pricePerMeasurementUnit = pricePerMeasurementUnit?.toDouble() ?: 0.0,
            cartLimit = cartLimit ?: -2,
            categoryId = categoryId ?: "",
            badges = badges,
            skuDataMeasurementUnitUn = properties?.skuData?.firstOrNull()?.measurementUnitUn ?: "",
            itemsMeasurementUnit = items?.firstOrNull()?.measurementUnit,
            itemsUnitMultiplier = items?.firstOrNull()?.unitMultiplier,
            displayPpumUnit = displayPpumUnit,
            calculatedPromotions = calculatedPromotions,
            productCategories = productCategories,
            quantity = quantity,
            productViewType = productViewType,
            adapterPosition = adapterPosition,
            brand = brand ?: "",
            categoryTree = buildCategoryPath(categoryTree),
            firstLevelCategoryId = categoryTree?.id,
            secondLevelCategoryId = categoryTree?.getSecondLevelCategoryId(),
            images = items?.firstOrNull()?.images ?: listOf(),
            flagNutricional = getFlagNutricional(),
            refId = getRefId(),
        )
    }
}
