/*
 * Runs after a refresh finishes loading. On a first page outside the recommended and similar
 * layouts, it releases the order-by selection. In the similar layout, it posts the subtitle only
 * when the adapter holds items. The loading dialog is hidden in every case.
 */
package com.norvilio.reg.spid35app.home.ui

internal class ProductListUpdateAction(
    private val fragment: PlpHomeFragment
) : () -> Unit {

    fun runAction() {
        if (fragment.isFirstPage() && !fragment.isRecommendedLayout() && !fragment.isSimilarLayout()) {
            fragment.releaseOrderBySelection()
        }

        if (fragment.isSimilarLayout()) {
            val products = fragment.getProductAdapter()
            if (products.itemCount > 0) {
                fragment.postAction(SimilarProductsSubtitleAction(fragment))
            }
        }

        fragment.hideLoadingDialog()
    }

    override fun invoke() {
        runAction()
    }
}
