/*
 * Models one ordered item with its prices, quantities and status, compares its two prices and
 * converts it into an event item.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventProductItem

@Keep
data class OrderProduct(
    val title: String,
    val listPrice: Float,
    val sellingPrice: Float?,
    val image: String,
    val quantity: Int,
    val allocatedQuantity: Int,
    val status: OrderProductStatus,
    val itemId: String,
    val sku: String,
    val itemBrand: String,
    val itemCategory: String,
) {
    /**
     * True only when sellingPrice is above listPrice: list 2.0 and selling 2.5 give true, while a
     * null sellingPrice gives false.
     */
    fun isProductSoldByWeight(): Boolean {
        return sellingPrice != null && this.sellingPrice > this.listPrice
    }

    /**
     * Equal prices make both this check and the one above false.
     */
    fun isProductWithDiscount(): Boolean {
        return sellingPrice != null && this.sellingPrice < this.listPrice
    }

    /**
     * A null sellingPrice is sent as 0f.
     */
    fun toVtexEventProduct(): VtexEventProductItem {
        return VtexEventProductItem(
            sku, sellingPrice ?: 0f, quantity
        )
    }
}
