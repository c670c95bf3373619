/*
 * Suspends while the cart repository validates the cart, then passes the result, the product and
 * the string to the fragment's adult check.
 */
package com.norvilio.reg.spid35app.home.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

class ProductCheckCoroutine(private val fragment: HomeFragment, private val product: ProductModel, private val s: String) {
            suspend fun run() {
                fragment.cartRepository.validateCart(true).run {
                    fragment.handleAdultCheck(this, product, s)
                }
            }
        }
