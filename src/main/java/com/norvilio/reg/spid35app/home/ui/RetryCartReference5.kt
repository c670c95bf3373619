/*
 * Calls retryInitializeCart on the held home fragment each time it is invoked.
 */
package com.norvilio.reg.spid35app.home.ui

class RetryCartReference5(private val fragment: HomeFragment) : () -> Unit {
            override fun invoke() {
                fragment.retryInitializeCart()
            }
        }
