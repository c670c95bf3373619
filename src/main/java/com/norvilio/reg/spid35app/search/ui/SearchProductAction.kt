/*
 * Callable that passes the product model's adapter position to the fragment's refreshItemAt.
 */
package com.norvilio.reg.spid35app.search.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

class SearchProductAction(
    private val model: ProductModel,
    private val fragment: SearchFragment
) : () -> Unit {

    override fun invoke() {
    fragment.refreshItemAt(model.adapterPosition)
}
}
