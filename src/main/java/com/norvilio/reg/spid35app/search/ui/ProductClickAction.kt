/*
 * When invoked, refreshes the adapter row at the product's adapterPosition, which is read at call
 * time rather than when the action is built.
 */
package com.norvilio.reg.spid35app.search.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

internal class ProductClickAction(
    private val product: ProductModel,
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        val adapterPosition = product.adapterPosition
        fragment.refreshItemAt(adapterPosition)
    }
}
