/*
 * Casts the producer's result to ViewModelStoreOwner; a null or non-owner result makes the cast
 * throw.
 */
package com.norvilio.reg.spid35app.account.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(private val producer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer() as ViewModelStoreOwner
    }
}
