/*
 * No-argument function object that makes the home fragment retry cart initialization.
 */
package com.norvilio.reg.spid35app.home.ui

class RetryCartReference(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            fragment.retryInitializeCart()
        }
    }
