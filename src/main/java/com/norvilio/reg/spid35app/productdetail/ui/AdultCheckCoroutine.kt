/*
 * Validates the fragment's commonCart with the flag true, then passes that result and the model to
 * onAdultConfirmed.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

suspend fun adultCheckCoroutine(fragment: ProductDetailFragment, model: ProductModel) {
    val canAdd = fragment.commonCart.validateCart(true)
    fragment.onAdultConfirmed(canAdd, model)
}
