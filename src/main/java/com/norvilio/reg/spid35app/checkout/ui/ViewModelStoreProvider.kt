package com.norvilio.reg.spid35app.checkout.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Proveedor de almacén de ViewModels.
 * Obtiene el ViewModelStore asociado a la activity.
 *
 * @property activity Activity que contiene el ViewModelStore
 */
class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // ViewModels kept here live in the activity's store, which survives configuration changes.
        return activity.viewModelStore
    }
}
