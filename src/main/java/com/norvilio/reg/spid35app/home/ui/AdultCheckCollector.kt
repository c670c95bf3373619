/*
 * Asks the fragment's isFromUpsellingSimilar validator, via validateCart(true), for a flag, then
 * passes that flag and the product to the fragment's addToCart.
 */
package com.norvilio.reg.spid35app.home.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

internal class AdultCheckCollector(
    private val fragment: PlpHomeFragment,
    private val product: ProductModel
) {

    suspend fun collect() {
        val openAdultDialog = fragment.isFromUpsellingSimilar.validateCart(true)
        fragment.addToCart(openAdultDialog, product)
    }
}
