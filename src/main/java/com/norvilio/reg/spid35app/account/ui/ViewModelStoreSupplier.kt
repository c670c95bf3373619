/*
 * Resolves the lazy owner on each call and returns its view model store; the owner itself is
 * created only once.
 */
package com.norvilio.reg.spid35app.account.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
