/*
 * No-argument action that delegates straight to the fragment's retryInitializeCart method.
 */
package com.norvilio.reg.spid35app.home.ui

class RetryCartReference4(private val fragment: HomeFragment) : () -> Unit {
            override fun invoke() {
                fragment.retryInitializeCart()
            }
        }
