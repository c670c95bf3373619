/*
 * Passes a product and its string unchanged to the fragment's showcase see-product click handler.
 */
package com.norvilio.reg.spid35app.home.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

class ShowcaseSeeProductReference(private val fragment: HomeFragment) : (ProductModel, String) -> Unit {
        override fun invoke(p1: ProductModel, p2: String) {
            fragment.onShowcaseSeeProductClicked(p1, p2)
        }

    }
