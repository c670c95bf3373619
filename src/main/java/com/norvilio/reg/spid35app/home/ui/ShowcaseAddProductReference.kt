/*
 * Function object that forwards a product and its string argument to the fragment's
 * addShowcaseProduct.
 */
package com.norvilio.reg.spid35app.home.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

class ShowcaseAddProductReference(private val fragment: HomeFragment) : (ProductModel, String) -> Unit {
        override fun invoke(p1: ProductModel, p2: String) {
            fragment.addShowcaseProduct(p1, p2)
        }

    }
