/*
 * Each invocation makes the stored fragment retry its cart initialization again.
 */
package com.norvilio.reg.spid35app.home.ui

class RetryCartReference7(private val fragment: HomeFragment) : () -> Unit {
            override fun invoke() {
                fragment.retryInitializeCart()
            }
        }
