/*
 * Validates the cart through the fragment's fromDeeplink() with the flag true, then passes that
 * result and the stored model to onAddProductResultStatic.
 */
package com.norvilio.reg.spid35app.categories.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

class AdultCheckDialogCoroutine(private val fragment: ProductListFragment, private val model: ProductModel) {

    suspend fun invokeSuspend() {
        with(fragment) {
            val result = fromDeeplink().validateCart(true)
            onAddProductResultStatic(result, model)
        }
    }
}
