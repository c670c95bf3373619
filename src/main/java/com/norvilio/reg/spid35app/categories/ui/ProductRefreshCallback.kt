/*
 * Behaves like ProductRefreshAction: a position of -1 skips the refresh, and otherwise the row at
 * the model's adapter position is redrawn.
 */
package com.norvilio.reg.spid35app.categories.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

class ProductRefreshCallback(
    private val model: ProductModel,
    private val fragment: ProductListFragment
) : () -> Unit {
    override fun invoke() {
        if (model.position != -1) {
            fragment.refreshItemAt(model.adapterPosition)
        }
    }
}
