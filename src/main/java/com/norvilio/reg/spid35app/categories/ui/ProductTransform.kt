/*
 * Maps one paged product through ProductQuantityUpdater, using its cart quantity, pending add and
 * pending removal.
 */
package com.norvilio.reg.spid35app.categories.ui

import app.cart2.ProductQuantityUpdater
import com.norvilio.reg.spid35app.categories.domain.model.Product

fun transformProduct(fragment: ProductListFragment, product: Product): Product {
    // Marks a cart update as pending for each mapped product, which CartStateHandler checks in its
    // Idle case.
    fragment.onPendingCartUpdate(true)
    product.shouldNotifyAnalytics = true

    val qty = fragment.getCartQuantity(product.itemId)
    // A null removals map counts as not removed, and a missing pending add is passed as quantity
    // -1.
    val isRemoved = fragment.pendingRemovals?.containsKey(product.itemId) == true
    val pending = fragment.pendingAdds?.get(product.itemId)

    return ProductQuantityUpdater.updateProductQuantity(
        product = product,
        cartQuantity = qty,
        isRemoved = isRemoved,
        pendingQuantity = pending?.quantity ?: -1,
        canModifyQuantity = fragment.fromDeeplink.isQuantityLocked().not()
    )
}
