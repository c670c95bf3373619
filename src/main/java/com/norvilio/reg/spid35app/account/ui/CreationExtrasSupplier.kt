/*
 * Supplies ViewModel creation extras, preferring the producer's result and otherwise falling back
 * to the owner's default extras or an empty set.
 */
package com.norvilio.reg.spid35app.account.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasFromLazy = extrasProducer?.invoke()
        if (extrasFromLazy != null) {
            return extrasFromLazy
        }
        // The lazy owner is only resolved when the producer is absent or returns null.
        val owner = lazyOwner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
