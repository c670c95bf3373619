/*
 * Validates the shared cart with a true flag, then passes that result and the product to
 * addToCart.
 */
package com.norvilio.reg.spid35app.search.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

internal suspend fun SearchFragment.adultCheckMessageJob(product: ProductModel) {
        val validate = commonCart.validateCart(true)
        addToCart(validate, product)

        }
