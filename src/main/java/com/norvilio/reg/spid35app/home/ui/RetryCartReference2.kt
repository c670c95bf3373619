/*
 * Function object whose only effect is calling the fragment's retryInitializeCart.
 */
package com.norvilio.reg.spid35app.home.ui

class RetryCartReference2(private val fragment: HomeFragment) : () -> Unit {
            override fun invoke() {
                fragment.retryInitializeCart()
            }
        }
