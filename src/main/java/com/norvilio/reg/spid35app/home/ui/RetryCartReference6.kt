/*
 * Function object that triggers the home fragment's cart initialization retry, nothing more.
 */
package com.norvilio.reg.spid35app.home.ui

class RetryCartReference6(private val fragment: HomeFragment) : () -> Unit {
            override fun invoke() {
                fragment.retryInitializeCart()
            }
        }
