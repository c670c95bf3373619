/*
 * A paged product list read by Gson, which can also be built from a ProductsResponse. A helper
 * drops out-of-stock products when at least one product has stock.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CollectionResponse constructor(
    @SerializedName("page") val page: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("pages") val pages: Int,
    @SerializedName("products") val products: List<ProductResponse>?,
    @SerializedName("recordsFiltered") val recordsFiltered: Int,
    @SerializedName("orderBy") val orderBy: String? = "",
    var itemListTitle: String? = "",
    var lastVisiblePosition: Int = 0
) {

    /**
     * Null page, pageSize, pages and recordsFiltered become 0; products and itemListTitle pass
     * through unchanged.
     */
    constructor(productsResponse: ProductsResponse) : this(
        page = productsResponse.page ?: 0,
        pageSize = productsResponse.pageSize ?: 0,
        pages = productsResponse.pages ?: 0,
        products = productsResponse.products,
        recordsFiltered = productsResponse.recordsFiltered ?: 0,
        itemListTitle = productsResponse.itemListTitle,
        lastVisiblePosition = productsResponse.lastVisiblePosition
    )

    /**
     * Stock flags true, false, false give a copy holding only the first product. A null products
     * list also reaches the fallback copy.
     */
    fun filterWithoutStockIfAnyWithStock(): CollectionResponse {
        return products?.filter { it.getHasStock() }
            ?.takeIf(List<ProductResponse>::isNotEmpty)
            ?.let { copy(products = it) }
            // no products with stock, return all products
            ?: copy(products = products)
    }

}
