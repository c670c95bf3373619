/*
 * Fills each product response with the fragment's cart state before it is displayed. It flags the
 * product for analytics, then passes its cart quantity, its pending-similar membership, its
 * pending cart quantity and the inverse of checkout being enabled to updateProductDataAndState.
 */
package com.norvilio.reg.spid35app.home.ui

import com.norvilio.reg.spid35app.domain.model.products.ProductResponse

internal class ProductUpdateMapper(
    private val fragment: PlpHomeFragment
) {

    fun update(product: ProductResponse): ProductResponse {
        // This runs for every mapped item, so a successful deeplink is tracked once per product,
        // not once per page.
        fragment.trackDeeplink(wasSuccess = true)

        product.shouldNotifyAnalytics = true

        val productAddedToCartQuantity = fragment.getQuantityForItem(product.itemId)
        val pendingSimilar = fragment.getPendingSimilarMap()
        // A null pending-similar map counts as not containing the item.
        val isSimilarHasItemId = pendingSimilar?.containsKey(product.itemId) ?: false

        // -1 when the item has no pending cart entry
        val productInCarts = fragment.getPendingCartMap()
        val productInCartQuantity =
            productInCarts?.get(product.itemId)?.getQuantity() ?: -1

        val productInUpselling = !fragment.isFromUpsellingSimilar.isCheckoutEnabled

        return product.updateProductDataAndState(
            totalCartCount = productAddedToCartQuantity,
            isSimilarItem = isSimilarHasItemId,
            totalCompare = productInCartQuantity,
            isAvailable = productInUpselling
        )
    }
}
