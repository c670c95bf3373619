/*
 * Function object that returns the fragment's product quantity for the given string key.
 */
package com.norvilio.reg.spid35app.home.ui

class ProductQuantityReference(private val fragment: HomeFragment) : (String) -> Int {
        override fun invoke(p1: String): Int {
            return fragment.getProductQuantity(p1)
        }
    }
