/*
 * Cart line item data: identifiers, names, modal type, parent item index and image URL, each of
 * which may be null.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

@Keep
data class Item(
    val uniqueId: String?,
    val id: String?,
    val productId: String?,
    val productRefId: String?,
    val refId: String?,
    val ean: String?,
    val name: String?,
    val skuName: String?,
    val modalType: String?,
    val parentItemIndex: String?,
    val imageUrl: String?
)
