/*
 * Redraws the row at the model's adapter position, unless the model's position is -1.
 */
package com.norvilio.reg.spid35app.categories.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

class ProductRefreshAction(
    private val model: ProductModel,
    private val fragment: ProductListFragment
) : () -> Unit {
    override fun invoke() {
        if (model.position != -1) fragment.refreshItemAt(model.adapterPosition)
    }
}
