/*
 * Invoking this asks the home fragment to retry initializing the cart.
 */
package com.norvilio.reg.spid35app.home.ui

class RetryCartReference3(private val fragment: HomeFragment) : () -> Unit {
            override fun invoke() {
                fragment.retryInitializeCart()
            }
        }
