/*
 * Function object that asks the home fragment to navigate to the similar-products view for the
 * given product.
 */
package com.norvilio.reg.spid35app.home.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

class SimilarProductsReference(private val fragment: HomeFragment) : (ProductModel) -> Unit {
                override fun invoke(p1: ProductModel) {
                    fragment.navigateToSimilarProducts(p1)
                }

            }
