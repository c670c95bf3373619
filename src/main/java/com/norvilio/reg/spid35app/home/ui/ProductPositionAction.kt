/*
 * Callable action that asks the fragment to refresh the single adapter row at the product's stored
 * position, exactly like ProductClickAction.
 */
package com.norvilio.reg.spid35app.home.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

internal class ProductPositionAction(
    private val product: ProductModel,
    private val fragment: PlpHomeFragment
) : () -> Unit {

    fun runAction() {
        val productPosition = product.adapterPosition
        fragment.notifyItemAt(productPosition)
    }

    override fun invoke() {
        runAction()
    }
}
