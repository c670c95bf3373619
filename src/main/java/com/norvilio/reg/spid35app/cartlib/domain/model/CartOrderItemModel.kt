/*
 * Holds one cart line item and turns it into the shapes other layers need: analytics product,
 * add-item request body, catalog product model, event item and added-product model. The derived
 * getters brand, categoryTree and defaultPrice are computed from additionalInfo, productCategories
 * and prices on each read, and several conversions share them. Identity is limited to uniqueId, id
 * and ean.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep
import app.extensions.joinValues
import analytics2.ProductAnalytics
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.AddItemBody
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventProductItem
import pricing.QuantityState
import schedule.ActiveDay
import java.io.Serializable
import java.util.ArrayList

/**
 * The var fields are UI and display state changed after construction; productViewType is marked
 * transient, so Java serialization skips it.
 */
@Keep
data class CartOrderItemModel(
    val uniqueId: String = "",
    val id: String = "",
    val ean: String? = "",
    val name: String = "",
    val description: String? = "",
    val price: Float = 0f,
    val listPrice: Float = 0f,
    val sellingPrice: Float = 0f,
    val imageUrl: String = "",
    val isGift: Boolean = false,
    val quantity: Int = 0,
    val seller: String = "",
    val unitMultiplier: Double = 1.0,
    val productId: String = "",
    val position: Int = -1,
    //Promotions
    val calculatedPromotions: ArrayList<CalculatedPromotion>? = null,
    @kotlin.jvm.Transient
    var productViewType: QuantityState = QuantityState.NonItem(false),
    var itemQuantityNotAvailable: Int = -1,
    var productCategories: Map<String, String>? = null,
    var additionalInfo: CartAdditionalInfo? = null,
    var isRestricted: Boolean = false,
    var activeDays: List<ActiveDay> = emptyList(),
    var badges: Badges? = null,
    var productQuantity: Int? = -1,
    var measurementUnit: String? = "",
    var showAlertCard: Boolean = false,
    var forceDisableAddButton: Boolean = false,
    var shouldSwipeOnInit: Boolean = false,
    val prices: List<CartItemPrice>? = null,
    var firstPrice: String? = null,
    var secondPrice: String? =null,
    var firstCard: Int? = null,
    var secondCard: Int? = null,
    var firstPaymentType: String? = null,
    var secondPaymentType: String? = null
) : Serializable {

    /**
     * Equality compares only uniqueId, id and ean, so two items with different quantity, prices or
     * flags are still equal; the exact-class check rejects any other type.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other?.javaClass != CartOrderItemModel::class.java -> return false
            else -> {
                val item = (other as CartOrderItemModel)
                when {
                    uniqueId != item.uniqueId -> return false
                    id != item.id -> return false
                    ean != item.ean -> return false
                    else -> return true
                }
            }
        }
    }

    /**
     * Uses the same three fields as equals so equal items share a hash; a null ean contributes 0.
     */
    override fun hashCode(): Int {
        var result = uniqueId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (ean?.hashCode() ?: 0)
        return result
    }

    /**
     * sellingPrice wins when positive: sellingPrice 8, listPrice 10 gives true; with sellingPrice
     * 0 it falls back to price, so price 10, listPrice 10 gives false.
     */
    fun isProductWithDiscount() = if (sellingPrice > 0f) sellingPrice < listPrice else price < listPrice

    /**
     * categoryTree fills two argument slots, and price is widened to Double while quantity is
     * widened to Long.
     */
    fun toProductAnalytics() = ProductAnalytics(
        id,
        name,
        categoryTree,
        "",
        brand,
        price.toDouble(),
        "",
        productId,
        name,
        quantity.toLong(),
        position,
        categoryTree
    )

    fun toAddItemBody() = AddItemBody(seller, quantity, id)

    /**
     * The catalog model takes sellingPrice rather than price, and a null description becomes an
     * empty string.
     */
    fun toProductModel() =
        ProductModel(
            id,
            description.orEmpty(),
            "",
            name,
            imageUrl,
            sellingPrice,
            listPrice,
            -1,
            unitMultiplier,
            -1,
            "",
            null,
            position,
            "",
            "",
            1.0,
            ean,
            calculatedPromotions = calculatedPromotions,
            productCategories = productCategories,
            brand = brand,
            categoryTree = categoryTree
        )

    fun toVtexEventProduct(): VtexEventProductItem = VtexEventProductItem(productId = productId, price = defaultPrice, quantity = quantity)

    /**
     * Picks the first price whose paymentSystem is "default"; yields 0 when prices is null or no
     * entry matches.
     */
    val defaultPrice: Float
        get() = prices?.firstOrNull {
            it.paymentSystem == "default"
        }?.sellingPrice ?: 0f

    /**
     * Builds a new model on every read, so later changes to the var fields show up in the next
     * call.
     */
    val asProductAddedModel: ProductAddedModel
        get() = ProductAddedModel(
            itemId = id,
            name = name,
            imageUrl = imageUrl,
            price = sellingPrice,
            listPrice = listPrice,
            position = position,
            calculatedPromotions = calculatedPromotions,
            productCategories = productCategories,
            brand = brand,
            categoryTree = categoryTree
        )

    /**
     * Empty when additionalInfo or its brandName is null.
     */
    val brand: String
        get() = additionalInfo?.brandName.orEmpty()

    /**
     * Empty when productCategories is null.
     */
    val categoryTree: String
        get() = productCategories?.joinValues().orEmpty()

}
