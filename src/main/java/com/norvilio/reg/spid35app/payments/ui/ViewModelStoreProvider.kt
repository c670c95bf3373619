/*
 * Exposes the activity's view-model store through a no-argument function, reading it on each call.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider (
    private val activity: ComponentActivity
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
