/*
 * Passes a product and its string unchanged to the fragment's showcase remove-product click
 * handler.
 */
package com.norvilio.reg.spid35app.home.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

class ShowcaseRemoveProductReference(private val fragment: HomeFragment) : (ProductModel, String) -> Unit {
        override fun invoke(p1: ProductModel, p2: String) {
            fragment.onShowcaseRemoveProductClicked(p1, p2)
        }
    }
